/*
 * Shows the points screen as a list of three fixed rows, in this order: points income and expense,
 * earning points, and points guide. The rows are built with MyWalletList and shown through
 * MyWalletAdapter. The activity registers itself as the item click listener, but onItemClick has
 * an empty body, so tapping a row does nothing.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_points);
        initView();
    }

    public void initView() {
        ListView listView=(ListView) findViewById(R.id.my_points_lv);
        // The order of the adds sets each row's position, 0 to 2.
        List<MyWalletList> data=new ArrayList<MyWalletList>();
        data.add(new MyWalletList("积分收支"));
        data.add(new MyWalletList("赚取积分"));
        data.add(new MyWalletList("积分攻略"));

        MyWalletAdapter walletAdapter=new MyWalletAdapter(data);
        listView.setAdapter(walletAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
