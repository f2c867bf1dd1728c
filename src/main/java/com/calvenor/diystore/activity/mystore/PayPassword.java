/*
 * Shows a two-row list through MyWalletAdapter, using rows that carry only a title, and registers
 * itself as the click listener. The click handler's switch has only a default branch that returns,
 * so tapping a row starts nothing.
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

public class PayPassword extends BaseActivity implements AdapterView.OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.pay_password);
       initViews();
    }
    public void initViews(){
        ListView listView = (ListView) findViewById(R.id.pay_password_lv);
        List<MyWalletList> items = new ArrayList<MyWalletList>();
        // Uses the title-only constructor, so each row's detail is null when the adapter binds it.
        items.add(new MyWalletList("修改支付密码"));
        items.add(new MyWalletList("找回支付密码"));
        MyWalletAdapter adapter = new MyWalletAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this); 
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
       switch(position){
           default:
               return;
       }
    }

}
