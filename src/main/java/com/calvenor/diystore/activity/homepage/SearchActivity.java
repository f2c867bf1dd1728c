/*
 * Search screen for products or shops, with a separate history for each. searchMode (0 for
 * products, 1 for shops) picks both the history table and the request type. onResume reloads both
 * histories and shows the first five entries for the current mode, and changing the mode filters
 * that mode's history by the typed prefix. The search button saves the text to the current mode's
 * history and hands it to SearchExecutor, which shows a progress dialog and issues the matching
 * request. The clear button empties both tables and both lists.
 */
package com.calvenor.diystore.activity.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.SearchHistoryListViewAdapter;
import com.calvenor.diystore.common.sqlite.DbServer;
import com.calvenor.diystore.common.sqlite.SearchCommodityHistoryTable;
import com.calvenor.diystore.common.sqlite.SearchStoreHistoryTable;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.request.QueryProductsRequest;
import com.calvenor.diystore.net.request.QueryShopsByNameRequest;
import com.calvenor.diystore.net.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Activity
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    View clearView;
    EditText searchText;
    ListView historyListView;
    SearchHistoryListViewAdapter historyAdapter;

    /**
     * Loaded from the tables on each resume; null before the first onResume.
     */
    List<String> commodityHistory;
    List<String> storeHistory;

    SearchCommodityHistoryTable commodityHistoryTable;
    SearchStoreHistoryTable storeHistoryTable;

    SearchExecutor searcher;

    // 查找方式：0为根据商品查找，1为根据店铺查找
    int searchMode = 0;

    private TextWatcher textWatcher = new SearchTextWatcher(this);;

    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    /**
     * Activity创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        initViews();
    }

    private void initViews() {
        findViewById(R.id.navigation_bar_left_btn).setOnClickListener(this);
        findViewById(R.id.navigation_bar_right_btn).setOnClickListener(this);

        clearView = findViewById(R.id.tv_search_clear);
        clearView.setOnClickListener(this);

        searchText = (EditText) findViewById(R.id.search_text);
        searchText.addTextChangedListener(textWatcher);

        RadioGroup group = (RadioGroup) findViewById(R.id.rg_search_type);
        group.setOnCheckedChangeListener(this);

        historyListView = (ListView) findViewById(R.id.search_history_listview);

        DbServer.init(this, UserManager.getInstance().getUserName());

        commodityHistoryTable = new SearchCommodityHistoryTable();
        storeHistoryTable = new SearchStoreHistoryTable();

        historyAdapter = new SearchHistoryListViewAdapter();
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(itemClickListener);

        searcher = new SearchExecutor();
    }

    /**
     * Activity重新获得焦点
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so text saved by a search shows in the history on return to
        // this screen.
        commodityHistory = commodityHistoryTable.loadHistory();
        storeHistory = storeHistoryTable.loadHistory();

        List<String> histories = null;
        if (searchMode == 0) {
            // A null keyword selects the first five entries of the current mode's history.
            histories = this.filterHistory(null, commodityHistory);
        } else {
            histories = this.filterHistory(null, storeHistory);
        }

        historyAdapter.setHistories(histories);
        historyAdapter.notifyDataSetChanged();

        //filterHistory可以过滤出历史，但历史为null时依然会创建一个空List
        if (histories == null || histories.size() == 0) {
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从历史列表中过滤出满足条件的项，最多5项
     * 如果keyword为null或者""，则取前5项，没有历史返回空列表
     * @param histories 历史列表
     * @param keyword 搜索关键字
     */
    final List<String> filterHistory(String keyword, List<String> histories) {
        // Always returns a list, never null; with no histories it is empty.
        List<String> matchedHistories = new ArrayList<String>();
        if (histories != null) {
            //如果没有关键字，取前五条
            if (keyword == null || keyword == "") {
                // Takes at most the first five entries in stored order.
                for (int i = 0; i < histories.size() && i < 5; ++i) {
                    matchedHistories.add(histories.get(i));
                }
            } else {
                // Stops at five matches. For example, keyword "ab" with histories ["abc", "xab",
                // "ab"] gives ["abc", "ab"]. An empty keyword reaching this branch matches every
                // entry, so it also yields the first five.
                for (int i = 0; i < histories.size() && matchedHistories.size() < 5; ++i) {
                    String history = histories.get(i);
                    // The length check comes first so substring cannot run past the end of a
                    // shorter entry.
                    if (history.length() >= keyword.length() &&
                            keyword.equals(history.substring(0, keyword.length()))) {
                        matchedHistories.add(history);
                    }
                }
            }
        }
        return matchedHistories;
    }

    /**
     * View点击回调函数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回
        case R.id.navigation_bar_left_btn:
            finish();
            break;
        // 搜索
        case R.id.navigation_bar_right_btn:
            String text = searchText.getText().toString();
            // Empty input is ignored: nothing is saved and no request is made.
            if (!TextUtils.isEmpty(text)) {
                if (searchMode == 0) {
                    // The text is saved to the history for the current mode only.
                    commodityHistoryTable.saveHistory(text);
                } else {
                    storeHistoryTable.saveHistory(text);
                }
                searcher.search(text);
            }
            break;
        // 清除
        case R.id.tv_search_clear:
            // Clears both modes' histories, whichever mode is active.
            commodityHistoryTable.clearHistory();
            storeHistoryTable.clearHistory();
            if (commodityHistory != null) {
                commodityHistory.clear();
            }
            if (storeHistory != null) {
                storeHistory.clear();
            }
            // A null list shows no rows and hides the clear button.
            showHistory(null);
            break;
        }
    }

    /**
     * RadioGroup切换回调函数
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching mode filters the text already typed against the newly chosen history.
        String text = searchText.getText().toString();
        List<String> matchedHistories;
        switch (checkedId) {
        case R.id.rb_search_commodity:
            searchMode = 0;
            matchedHistories = filterHistory(text, commodityHistory);
            showHistory(matchedHistories);
            searchText.setHint("输入搜索的商品");
            break;
        case R.id.rb_search_store:
            searchMode = 1;
            matchedHistories = filterHistory(text, storeHistory);
            showHistory(matchedHistories);
            searchText.setHint("输入搜索的店铺");
            break;
        }
    }

    /**
     * Swaps the adapter's rows and shows the clear button only when at least one entry is listed.
     */
    final void showHistory(List<String> histories) {
        historyAdapter.setHistories(histories);
        historyAdapter.notifyDataSetChanged();

        //histories为null时表示没有匹配项
        if (histories == null || histories.size() == 0) {
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Issues searches for the activity and keeps the latest request of each kind; which one it
     * sends depends on the activity's searchMode at the time of the call.
     */
    class SearchExecutor {
        final SearchActivity activity = SearchActivity.this;
        QueryProductsRequest productsRequest;
        QueryShopsByNameRequest shopsRequest;

        private SearchExecutor() {}

        public void search(String text) {
            // The progress dialog is shown before either request is sent.
            DialogUtils.getInstance().showProgress(SearchActivity.this,
                    "正在查找", "正在查找，请稍等...");
            if (searchMode == 0) {
                productsRequest = this.queryProducts(text);
            } else {
                shopsRequest = this.queryShops(text);
            }
        }

        private QueryProductsRequest queryProducts(String text) {
            // The callback receives this executor and the searched text.
            return RequestManager.queryProducts(text, new ClassifyContentCallback(this, text));
        }

        private QueryShopsByNameRequest queryShops(String text) {
            return RequestManager.queryShopsByName(text, new ShopSearchCallback(this, text));
        }
    }
}
