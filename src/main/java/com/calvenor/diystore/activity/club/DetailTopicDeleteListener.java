/*
 * One object serves as both the confirm-dialog callback and the network callback. onConfirm sends
 * the delete for activity.topicId with this object as the result handler.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;

/**
 * 确认后删除自己的帖子；删除成功后让论坛列表刷新并关闭本页。
 */
class DetailTopicDeleteListener implements DialogUtils.DialogCallback, NetClient.OnNetResult
{
    final ClubDetailTopicActivity activity;

    DetailTopicDeleteListener(ClubDetailTopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        RequestManager.deleteDesignForumItem(activity.topicId, this);
    }

    @Override
    public void onNetSuccess(Object resultObject)
    {
        // Stored before finish, so the flag is already saved when this screen closes.
        SharedPreferencesUtils.putBoolean("is_need_refresh", true);
        ToastUtils.showToast("\u5220\u9664\u6210\u529f");
        activity.finish();
    }

    @Override
    public void onNetResponse()
    {
    }
}
