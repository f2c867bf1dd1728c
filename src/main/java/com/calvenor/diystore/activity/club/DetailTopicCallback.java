/*
 * Fills the topic detail header from the topic reply and stores the topic, the share fields and
 * the image width on the activity. It ends with queryComments, so comments load only after the
 * topic has arrived and topicType is settled.
 */
package com.calvenor.diystore.activity.club;

import android.text.TextUtils;
import android.view.View;

import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DetailTopicResult;

import java.util.List;

/**
 * 帖子详情：填好头部（头像、昵称、时间、内容、图片），记下分享用的昵称、链接和图片，再加载评论。
 */
class DetailTopicCallback implements NetClient.OnNetResult
{
    final ClubDetailTopicActivity activity;

    DetailTopicCallback(ClubDetailTopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object resultObject)
    {
        DetailTopicResult topic = (DetailTopicResult) resultObject;
        activity.topicResult = topic;
        // 没带 topic_type 打开时（如推送未给 type），评论按帖子自己的类型查询
        if (activity.topicType == null)
        {
            activity.topicType = topic.getTopicType();
        }
        activity.getFinalBitmap().display(activity.userHead, topic.getHeadImage());
        // verifiedAccount 1 shows the verified badge; any other value hides it.
        activity.verifyIcon.setVisibility(topic.getVerifiedAccount() == 1 ? View.VISIBLE : View.GONE);
        activity.userName.setText(topic.getNickName());
        // The create time is parsed and shown as relative time, with MM-dd passed as the date
        // pattern.
        activity.timeText.setText(DateUtils.formatRelativeTime(DateUtils.parseDateTime(topic.getCreateTime()), "MM-dd"));
        // Empty or null content hides the text view, so no blank gap is left.
        if (TextUtils.isEmpty(topic.getContent()))
        {
            activity.contentText.setVisibility(View.GONE);
        } else
        {
            activity.contentText.setVisibility(View.VISIBLE);
            activity.contentText.setText(topic.getContent());
        }
        activity.nickName = topic.getNickName();
        activity.shareUrl = topic.getShareUrl();
        // The head image is the fallback share image; below, the first topic image replaces it
        // when images exist.
        activity.shareImage = topic.getHeadImage();
        // 缓存和网络可能各回来一次，图片先清掉再加
        activity.imagesLayout.removeAllViews();
        List<DetailTopicResult.Images> images = topic.getImages();
        if (images != null && images.size() > 0)
        {
            // 图片占满头部的宽度（左右各留 10dp）
            activity.imageWidth = ScreenUtils.getScreenWidth() - (int) (20 * ScreenUtils.getDensity());
            // Called only after imageWidth is set, so the images are sized with the new width.
            activity.addTopicImages(images);
            activity.shareImage = images.get(0).getFileName();
        }
        // Always called, including on the second reply from cache and network, so comments are
        // queried again each time.
        activity.queryComments();
    }

    @Override
    public void onNetResponse()
    {
    }
}
