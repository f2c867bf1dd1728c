/*
 * Shows the wallet screen: withdraw and income buttons plus a four-row menu list, each of which
 * opens WebViewActivity with a different UrlConstant value under the "url_key" extra. initViews
 * builds the list in onCreate. onResume sends a wallet query through RequestManager with a
 * WalletQueryCallback bound to this activity, so the query repeats every time the screen comes
 * back to the foreground. Row positions in onItemClick follow the order in which initViews adds
 * the items, so the two must be changed together.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.net.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements  View.OnClickListener, AdapterView.OnItemClickListener{
    private List<MyWalletList> items;
    /**
     * Same object as row 3 of items; holding it here lets its text be changed without looking it
     * up by position.
     */
    MyWalletList redPacketItem;
    /**
     * Package-visible and filled in initViews, which runs in onCreate before onResume starts the
     * wallet query.
     */
    TextView walletView,walletCountView;
    MyWalletAdapter adapter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initViews();
    }  
    public void initViews(){
        TextView cashView = (TextView) findViewById(R.id.my_cash);  //提现
        walletView = (TextView) findViewById(R.id.my_wallet);  //余额
        walletCountView = (TextView) findViewById(R.id.my_wallet_count);  //余额数量
        TextView incomeView = (TextView) findViewById(R.id.my_income);
        ListView listView = (ListView) findViewById(R.id.my_wallet_lv );
        // The adapter keeps this same list, so rows added below after setAdapter still appear on
        // the first layout.
        items = new ArrayList<MyWalletList>();
        adapter = new MyWalletAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        cashView.setOnClickListener(this);
        incomeView.setOnClickListener(this); 
        items.add(new MyWalletList("资金明细" , "查看收支明细"));
        items.add(new MyWalletList("支付密码" , "修改支付密码"));
        items.add(new MyWalletList("我的积分" , "查看剩余积分"));
        redPacketItem = new MyWalletList("我的红包" , "你还有0个红包"); 
        items.add(redPacketItem);
        
       }
    @Override
    protected void onResume() {
        super.onResume();
        // A new callback is made on each resume, and the request is sent again every time the user
        // returns to this screen.
        RequestManager.queryMyWallet(new WalletQueryCallback(this));
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.my_cash:
                Intent cash = new Intent();
                cash.setClass(this, WebViewActivity.class);
                cash.putExtra("url_key", UrlConstant.ACCOUNT_WITHDRAW_FIRST);
                startActivity(cash);
                break;
            case R.id.my_income:
                Intent income = new Intent();
                income.setClass(this, WebViewActivity.class);
                income.putExtra("url_key", UrlConstant.ACCOUNT_MY_INCOME);
                startActivity(income);
                break;  
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
      // Positions match the add order in initViews: 0 is fund details, 1 is pay password, 2 is
      // points and 3 is red packets; any other position does nothing.
      switch(position){
          case 0:
              Intent cash = new Intent();
              cash.setClass(this, WebViewActivity.class);
              cash.putExtra("url_key", UrlConstant.ACCOUNT_TRADE_DETAIL);
              startActivity(cash);
              break;
          case 1:
              Intent pay = new Intent();
              pay.setClass(this, WebViewActivity.class);
              pay.putExtra("url_key", UrlConstant.ACCOUNT_PAY_PASSWORD);
              startActivity(pay);
              break;
          case 2:
              Intent myScore = new Intent();
              myScore.setClass(this, WebViewActivity.class);
              myScore.putExtra("url_key", UrlConstant.ACCOUNT_SCORE);
              startActivity(myScore);
              break; 
          case 3:
              Intent myRedPacket = new Intent();
              myRedPacket.setClass(this, WebViewActivity.class);
              myRedPacket.putExtra("url_key", UrlConstant.ACCOUNT_MY_RED_DENVELOPE);
              startActivity(myRedPacket);
              break;
      }
        
    }

}
