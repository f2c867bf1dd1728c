package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.client.adapter.ClubDetailListAdapter;
import com.calvenor.diystore.net.result.DetailCommentsResult;

/**
 * 评论行的点击：点昵称回复该评论的作者（发评论时带上其用户ID）。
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
        activity.postState = 1;
        activity.postData = comment.getUserId();
        activity.commentEdit.setHint("\u56de\u590d@" + comment.getNickName());
        activity.commentEdit.requestFocus();
    }

    @Override
    public void onLikeClick(int position)
    {
        // 这一版没有给评论点赞的接口（net/request 里没有对应的请求），点了不发请求
    }
}
