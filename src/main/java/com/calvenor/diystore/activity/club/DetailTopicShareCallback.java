/*
 * shareStarted lives in this object, so one instance opens the share panel at most once; a second
 * reply only updates the description.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.TopicShareDescriptionResult;

/**
 * 拿到分享描述后打开分享面板（缓存和网络各回来一次时只打开一次）。
 */
class DetailTopicShareCallback implements NetClient.OnNetResult
{
    final ClubDetailTopicActivity activity;
    private boolean shareStarted;

    DetailTopicShareCallback(ClubDetailTopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object resultObject)
    {
        // The description is overwritten on every reply, even after the panel has been opened.
        activity.shareDescription = ((TopicShareDescriptionResult) resultObject).getDescription();
        if (!shareStarted)
        {
            shareStarted = true;
            activity.startShare();
        }
    }

    @Override
    public void onNetResponse()
    {
    }
}
