/*
 * Runs off the main thread to build the upload. It takes at most one pending image, zips that
 * image's file if there is one, and sends the comment with the at-user ID. The network callbacks
 * only post codes 0 and 1 to activity.handler, which does all UI work.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.common.utils.ZipUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DetailTopicResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发评论（后台线程）：相册图片打进 images.zip 一起上传，图片说明（文件名、productID、类型）以 JSON 传；
 * 回复某人时带上其用户ID。结果交给 activity.handler。
 */
class DetailTopicPostRunnable implements Runnable, NetClient.OnNetResult
{
    final ClubDetailTopicActivity activity;

    DetailTopicPostRunnable(ClubDetailTopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        List<String> files = new ArrayList<String>();
        List<DetailTopicResult.Images> images = new ArrayList<DetailTopicResult.Images>();
        // Without a pending image, the JSON list is empty and the zip is built from an empty file
        // list.
        if (activity.pendingImage != null)
        {
            images.add(activity.pendingImage);
            // 衣柜里的设计只传 productID，相册图片才有文件
            if (activity.pendingImage.getType() == 0 && activity.imagePath != null)
            {
                files.add(activity.imagePath);
            }
        }
        // zipFileName is appended directly to the cache directory path, so it must begin with a
        // separator.
        String zipPath = activity.getExternalCacheDir().getPath() + activity.zipFileName;
        ZipUtils.zipFiles(files, zipPath);
        activity.imageFile = new File(zipPath);
        // The at-user ID is sent only in reply mode; otherwise it is an empty string.
        String atUserId = activity.postState == 1 ? activity.postData : "";
        // topicType is sent as a string; it may have come from the topic reply when the screen was
        // opened without one.
        RequestManager.addComment(activity.topicId, atUserId, activity.pendingText, new Gson().toJson(images),
                String.valueOf(activity.topicType), activity.imageFile, this);
    }

    @Override
    public void onNetResponse()
    {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onNetSuccess(Object resultObject)
    {
        activity.handler.sendEmptyMessage(1);
    }
}
