/*
 * Shows a grid of app entries loaded by queryMoreList. apps stays null until the response arrives.
 * onNetSuccess then stores the response's list and tells the adapter to redraw. Tapping an entry
 * opens that app's URL in WebViewActivity.
 */
package com.calvenor.diystore.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.MoreListResult;

import java.util.List;

/**
 * “更多”页面Activity
 */
public class MoreActivity extends BaseActivity implements AdapterView.OnItemClickListener, NetClient.OnNetResult {

    GridView gridView;
    BaseAdapter adapter;
    /**
     * Filled only by onNetSuccess; null before the response arrives.
     */
    List<MoreListResult.Apps> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        initViews();
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.gv_more);
        adapter = new MoreAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // The request goes out after the adapter and click listener are installed, so the response
        // always has an adapter to notify.
        RequestManager.queryMoreList(this);
    }

    @Override
    public void onNetSuccess(Object result) {
        MoreListResult moreListResult = (MoreListResult) result;
        // Each response replaces the whole list rather than adding to it.
        apps = moreListResult.getApps();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent webIntent = new Intent(this, WebViewActivity.class);
        // The position indexes apps directly, so this depends on the list that onNetSuccess set.
        String url = apps.get(position).getUrl();
        webIntent.putExtra("url_key", url);
        startActivity(webIntent);
    }
}
