/*
 * The background posting runnable sends only message codes here, so every view change happens on
 * this handler's thread.
 */
package com.calvenor.diystore.activity.club;

import android.os.Handler;
import android.os.Message;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;

/**
 * 接收发评论线程的结果：0 = 服务器已回复（关掉进度框），1 = 发表成功（清空输入和图片，重新加载评论）。
 */
class DetailTopicHandler extends Handler
{
    final ClubDetailTopicActivity activity;

    DetailTopicHandler(ClubDetailTopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The progress dialog closes for every message code.
        DialogUtils.getInstance().dismissProgress();
        if (msg.what == 1)
        {
            ToastUtils.showToast("\u53d1\u8868\u6210\u529f");
            activity.commentEdit.setText("");
            activity.commentEdit.setHint(R.string.club_comment_hint);
            // postState 0 and an empty postData take the box out of reply mode.
            activity.postState = 0;
            activity.postData = "";
            activity.clearThumb();
            // Paging is reset before the reload, so the comment list is fetched again from the
            // first page.
            activity.resetPaging();
            activity.queryComments();
        }
    }
}
