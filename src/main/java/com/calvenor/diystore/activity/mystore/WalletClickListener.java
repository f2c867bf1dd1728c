/*
 * Starts MyWalletActivity from the context of the row's parent view. The row that was tapped does
 * not change where the button leads.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The wallet button of a commission row opens the wallet, where the commission is paid in.
 */
class WalletClickListener implements View.OnClickListener {

    final MyMemberAdapter adapter;
    final ViewGroup parent;

    WalletClickListener(MyMemberAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.getContext().startActivity(new Intent(parent.getContext(), MyWalletActivity.class));
    }

}
