/*
 * Handles comment-row taps on the topic detail screen. A name tap puts the comment box into reply
 * mode, and a like tap sends a like request and updates the row in place.
 */
package com.calvenor.diystore.activity.club;

import android.content.Intent;

import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.client.adapter.ClubDetailListAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DetailCommentsResult;

/**
 * 评论行的点击：点昵称回复该评论的作者（发评论时带上其用户ID）；点赞先登录，成功后标为已赞并加一。
 */
class DetailTopicAdapterListener implements ClubDetailListAdapter.OnCommentListener
{
    final ClubDetailTopicActivity activity;

    DetailTopicAdapterListener(ClubDetailTopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUserClick(int position)
    {
        DetailCommentsResult.Comments comment = activity.adapter.getComments().get(position);
        // postState 1, with postData holding the author's user ID, puts the next comment into
        // reply mode; DetailTopicPostRunnable sends postData as the at-user ID only in that state.
        activity.postState = 1;
        activity.postData = comment.getUserId();
        activity.commentEdit.setHint("\u56de\u590d@" + comment.getNickName());
        // Focus moves to the input so the reply can be typed at once.
        activity.commentEdit.requestFocus();
    }

    @Override
    public void onLikeClick(int position)
    {
        // When logged out, the login screen opens and nothing is sent; the tap has to be repeated
        // after login.
        if (!UserManager.getInstance().isLogin())
        {
            activity.startActivity(new Intent(activity.context, LoginActivity.class));
            return;
        }
        // Final so the anonymous callback below can change this same comment object.
        final DetailCommentsResult.Comments comment = activity.adapter.getComments().get(position);
        RequestManager.addCommentLike(comment.getId(), new NetClient.OnNetResult()
        {
            @Override
            public void onNetSuccess(Object resultObject)
            {
                // The row is updated locally instead of reloading the comments, so the flag and
                // the count change together.
                comment.setIsLikedByMe(1);
                comment.setLikedCount(comment.getLikedCount() + 1);
                activity.adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetResponse()
            {
            }
        });
    }
}
