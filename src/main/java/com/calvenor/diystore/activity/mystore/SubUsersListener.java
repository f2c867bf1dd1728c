/*
 * Merges one page of sub users into a tab's list and updates tabPages and the tab's adapter. When
 * the request ends, the tab's refresh state is closed.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.SubUsersResult;

import java.util.List;

/**
 * Puts one page of sub users into its tab. Rows from this page on are replaced, so a page that
 * arrives twice (cache, then network) is not listed twice; tabPages then points at the next page.
 */
class SubUsersListener implements NetClient.OnNetResult {

    final MyMemberActivity activity;
    final int tabIndex;
    final int page;

    SubUsersListener(MyMemberActivity activity, int tabIndex, int page) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.page = page;
    }

    @Override
    public void onNetSuccess(Object result) {
        List<SubUsersResult.Users> users = ((SubUsersResult) result).getUsers();
        List<SubUsersResult.Users> list = activity.subUsersLists.get(tabIndex);
        // For example, with pageSize 10 and page 3 on a 25-row list, start is 20, so rows 20 to 24
        // are dropped before the new page is added. A start past the end is clamped to the list
        // size.
        int start = Math.min((page - 1) * activity.pageSize, list.size());
        list.subList(start, list.size()).clear();
        if (users != null && users.size() > 0) {
            list.addAll(users);
            activity.tabPages[tabIndex] = page + 1;
        } else {
            // An empty page leaves tabPages at this page, so the next load or retry asks for it
            // again.
            activity.tabPages[tabIndex] = page;
        }
        MyMemberAdapter adapter = activity.adapters.get(tabIndex);
        adapter.setSubUsers(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
        // This runs in onNetResponse, so the refresh state also ends when onNetSuccess added
        // nothing.
        activity.fragments.get(tabIndex).finishRefresh();
    }

}
