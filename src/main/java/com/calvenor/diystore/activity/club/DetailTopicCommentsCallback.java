/*
 * requestedPage is fixed when the request is made, so a late reply still applies to the page it
 * asked for.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DetailCommentsResult;

import java.util.List;

/**
 * 一页评论：第1页替换列表，之后的页追加；按总条数算出页数，下一次请求下一页。
 */
class DetailTopicCommentsCallback implements NetClient.OnNetResult
{
    final ClubDetailTopicActivity activity;
    final int requestedPage;

    DetailTopicCommentsCallback(ClubDetailTopicActivity activity, int requestedPage)
    {
        this.activity = activity;
        this.requestedPage = requestedPage;
    }

    @Override
    public void onNetSuccess(Object resultObject)
    {
        DetailCommentsResult result = (DetailCommentsResult) resultObject;
        activity.commentsResult = result;
        List<DetailCommentsResult.Comments> comments = activity.adapter.getComments();
        if (requestedPage == 1)
        {
            // Clearing only on page 1 also keeps a repeated page-1 reply from duplicating rows.
            comments.clear();
        }
        // A null comment list adds no rows, but page count and next page are still updated.
        if (result.getComments() != null)
        {
            comments.addAll(result.getComments());
        }
        // 例：23 条、每页 10 条时共 3 页
        activity.pageCount = (result.getTotalRowCount() + activity.pageSize - 1) / activity.pageSize;
        activity.page = requestedPage + 1;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse()
    {
        // The spinner is stopped here, not in onNetSuccess.
        activity.refreshView.onRefreshComplete();
    }
}
