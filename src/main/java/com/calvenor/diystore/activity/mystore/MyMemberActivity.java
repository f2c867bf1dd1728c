/*
 * Shows a three-tab paged member list: tabs 0 and 1 list sub-users filtered by a verification
 * state, and tab 2 lists commission products. initViews builds one MyMemberAdapter per tab and one
 * empty per-tab list in each of subUsersLists and commissionLists. It then binds each pager
 * fragment to its adapter and listener and requests the first page of tab 0. loadPage only sends
 * the request. The result listeners are given the activity, tab index and page, so the lists and
 * adapters are filled by them.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.widgets.ListViewFragment;
import com.calvenor.diystore.common.widgets.ListViewPager;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.SubUsersResult;
import com.calvenor.diystore.net.result.UserCommissionsResult;

import java.util.ArrayList;
import java.util.List;

public class MyMemberActivity extends BaseActivity {
    ListViewPager pager;
    ArrayList<ListViewFragment> fragments;
    List<MyMemberAdapter> adapters;

    int pageSize = 10;
    int currentPage = 1;
    /**
     * One page counter per tab, each starting at 1, in the same tab order as the adapters.
     */
    int tabPages[] = {1, 1, 1};

    /**
     * Filled with three empty lists in initViews, indexed by tab, so a listener can find the list
     * for its own tab index.
     */
    List<List<SubUsersResult.Users>> subUsersLists; // 二级会员
    List<List<UserCommissionsResult.Products>> commissionLists; // 提成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_member);
        initViews();
    }

    private void initViews() {
        pager = (ListViewPager) findViewById(R.id.stvp_my_member_detail);
        pager.setOnItemSlideClickListener(new MemberSlideClickListener(this));

        adapters = new ArrayList<MyMemberAdapter>();
        // Adapter index equals tab index; MyMemberAdapter switches to commission rows when its
        // index is 2.
        for (int i = 0; i < 3; i ++) {
            MyMemberAdapter adapter = new MyMemberAdapter(this, i);
            adapters.add(adapter);
        }

        // Both outer lists get exactly three inner lists below, one per tab, before any request is
        // sent.
        subUsersLists = new ArrayList<List<SubUsersResult.Users>>();
        commissionLists = new ArrayList<List<UserCommissionsResult.Products>>();

        for (int i = 0; i < 3; i ++) {
            subUsersLists.add(new ArrayList<SubUsersResult.Users>());
        }

        for (int i = 0; i < 3; i ++) {
            commissionLists.add(new ArrayList<UserCommissionsResult.Products>());
        }

        bindPager(pager);

        // Only tab 0 is requested at start, and only its first page.
        loadTab(0);
    }

    private void bindPager(ListViewPager pager) {
        fragments = new ArrayList<ListViewFragment>();
        Fragment[] fragmentList = pager.getFragmentList();
        // The loop stops at the smaller of the fragment count and the adapter count, so a pager
        // with fewer than three fragments leaves the extra adapters unbound instead of reading
        // past the array. The cast requires every pager fragment to be a ListViewFragment.
        for (int i = 0; i < fragmentList.length && i < adapters.size(); i++) {
            ListViewFragment fragment = (ListViewFragment) fragmentList[i];
            fragments.add(fragment);
            fragment.setAdapter(adapters.get(i));
            fragment.setListViewListener(new MemberListViewListener(this, i));
        }
    }

    final void loadTab(int tabIndex) {
        // Loading a tab always restarts it at page 1.
        loadPage(tabIndex, 1);
    }

    final void loadPage(int tabIndex, int targetPage) {
        // Tab 0 sends state "0" and tab 1 sends "1"; tab 2 keeps the empty string, which is never
        // sent because it takes the commission query.
        String verificationState = "";
        if (tabIndex == 0)
            verificationState = "0";
        else if (tabIndex == 1)
            verificationState = "1";

        if (tabIndex == 2) {
            // Page number and page size are sent as strings, for example "2" and "10". The
            // listener carries the tab and page so the response can be routed back to the right
            // tab.
            RequestManager.queryUserCommissions(String.valueOf(targetPage), String.valueOf(pageSize), "1", new UserCommissionsListener(this, tabIndex, targetPage));
        } else {
            RequestManager.querySubUsers(String.valueOf(targetPage), String.valueOf(pageSize), verificationState, new SubUsersListener(this, tabIndex, targetPage));
        }
    }
}
