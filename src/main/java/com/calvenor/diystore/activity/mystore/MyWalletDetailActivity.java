/*
 * Shows the static my_wallet_detail layout; no data is loaded or bound here.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Bundle;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;

public class MyWalletDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_detail);   
    }

}
