/*
 * Shows commission income in four tabs of a ListViewPager, with one list fragment, adapter and row
 * list per tab, and tab index i sent to the server as status i. Each tab pages through
 * queryUserCommissions ten rows at a time: pull-to-refresh reloads page 1, load-more asks for the
 * tab's next page, and each reply rewrites that tab's rows from its page's start. onCreate loads
 * only tab 0's first page.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.ListViewFragment;
import com.calvenor.diystore.common.widgets.ListViewPager;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.UserCommissionsResult;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeActivity extends BaseActivity {
    /**
     * Filled in bindFragments in pager order, so index i is tab i.
     */
    ArrayList<ListViewFragment> fragments;
    ListViewPager pager;
    List<MyIncomeAdapter> adapters;
    /**
     * Rows per tab; each list is handed to its adapter, which reads it directly.
     */
    List<List<UserCommissionsResult.Products>> productLists;

    /**
     * Next page to request for each tab; starts at 1, is reset to 1 on refresh, and becomes
     * pageNum + 1 after each reply.
     */
    int[] pageIndexes = new int[]{1, 1, 1, 1};

    int currentPage = 1;
    /**
     * Rows per page, also used to find where a page starts in a tab's list.
     */
    int pageSize = 10;
    /**
     * Any pageNum above maxPage shows the last-page toast without sending a request. Each reply
     * sets it to the page count the server gives.
     */
    int maxPage = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_income);
        initPager();
    }

    private void initPager() {
        pager = (ListViewPager) findViewById(R.id.stvp_my_income);
        pager.setText("1");
        adapters = new ArrayList<MyIncomeAdapter>();
        // Adapter i gets status i, which decides how its rows are styled.
        for (int i = 0; i < 4; i++) {
            MyIncomeAdapter myIncomeAdapter = new MyIncomeAdapter(this, i);
            adapters.add(myIncomeAdapter);
        }

        productLists = new ArrayList<List<UserCommissionsResult.Products>>();
        for (int i = 0; i < 4; i++) {
            List<UserCommissionsResult.Products> pro = new ArrayList<UserCommissionsResult.Products>();
            productLists.add(pro);
        }

        // Fragments are wired to the adapters, so the adapters must exist first.
        bindFragments(pager);
        loadFirstPage(0);
    }

    private void bindFragments(ListViewPager pager) {
        fragments = new ArrayList<ListViewFragment>();
        Fragment[] list = pager.getFragmentList();
        for (int i = 0; i < list.length; i++) {
            // Only as many fragments as there are adapters, four, are wired; any further pager
            // fragment gets no adapter or listener.
            if (i < adapters.size()) {
                ListViewFragment fragment = (ListViewFragment) list[i];
                fragments.add(fragment);

                if (fragments != null && fragments.size() > 0) {
                    fragments.get(i).setAdapter(adapters.get(i));
                    final int position = i;
                    fragments.get(i).setListViewListener(new ListViewFragment.JDXListViewListener() {
                        @Override
                        public void onRefresh(ListViewFragment fragment) {
                            // Refresh starts the tab over at page 1, and the reply cuts the tab's
                            // list back to that page.
                            pageIndexes[position] = 1;
                            loadFirstPage(position);
                        }

                        @Override
                        public void onLoadMore(ListViewFragment fragment) {
                            // Load-more asks for the page after the last one received for this
                            // tab.
                            loadPage(position, pageIndexes[position]);
                        }

                        @Override
                        public void onRetry(ListViewFragment fragment) {

                        }
                    });
                }
            }
        }
    }

    private void loadFirstPage(int position) {
        loadPage(position, 1);
    }

    final void loadPage(final int position, final int pageNum) {
        // Tab i maps to status string i; any other position keeps the empty string.
        String status = "";
        if (position == 0) {
            status = "0";
        } else if (position == 1) {
            status = "1";
        } else if (position == 2) {
            status = "2";
        } else if (position == 3) {
            status = "3";
        }

        // maxPage is one field for all four tabs, so the latest reply from any tab sets the limit
        // checked here.
        if (pageNum > maxPage) {
            ToastUtils.showToast("已是最后一页");
            // No request is sent, so the refresh indicator is closed here.
            fragments.get(position).finishRefresh();
        } else {
            RequestManager.queryUserCommissions(String.valueOf(pageNum), String.valueOf(pageSize), status,  new NetClient.OnNetResult() {
                @Override public void onNetSuccess(Object result) {
                    ListViewFragment fragment = fragments.get(position);
                    if (fragment == null) {
                        return;
                    }
                    // The page replaces the tab's rows from its own start on (a cached page comes
                    // before the server's).
                    List<UserCommissionsResult.Products> products = productLists.get(position);
                    // For example, with pageSize 10 and pageNum 2, a list of 25 rows loses rows 10
                    // to 24 before page 2 is appended, while a list of 5 rows loses none, since
                    // min(10, 5) = 5. A refresh (pageNum 1) empties the whole list.
                    products.subList(Math.min((pageNum - 1) * pageSize, products.size()), products.size()).clear();
                    if (((UserCommissionsResult) result).getProducts() != null) {
                        products.addAll(((UserCommissionsResult) result).getProducts());
                    }
                    // The next load-more for this tab asks for the following page.
                    pageIndexes[position] = pageNum + 1;
                    maxPage = ((UserCommissionsResult) result).getMaxPage();
                    // The same list object is set each time, and the adapter is then told to
                    // redraw.
                    adapters.get(position).setProducts(products);
                    adapters.get(position).notifyDataSetChanged();
                }

                @Override public void onNetResponse() {
                    // Only the server's reply ends the refresh; a cached page may come before the
                    // list is on screen.
                    fragments.get(position).finishRefresh();
                }
            });
        }
    }
}
