/*
 * Pull down resets comment paging and reloads the topic, whose callback then queries comments;
 * pull up only asks for the next comment page.
 */
package com.calvenor.diystore.activity.club;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉：从第1页重新加载帖子和评论；上拉：加载下一页评论。
 */
class DetailTopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>
{
    final ClubDetailTopicActivity activity;

    DetailTopicRefreshListener(ClubDetailTopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView)
    {
        // The reset comes first, so the comment query that follows the topic reply starts from
        // page 1.
        activity.resetPaging();
        activity.queryTopic();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView)
    {
        activity.queryComments();
    }
}
