/*
 * Binds a row's position, URL and holder when the listener is built, and hands the same three
 * values to NormalMaterialAdapter.handleItemClick on every click, so the click uses the values
 * captured at bind time.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

class NormalMaterialClickListener implements View.OnClickListener {

    final NormalMaterialAdapter adapter;
    final int position;
    final String url;
    final NormalMaterialAdapter.NormalMaterialHolder holder;

    NormalMaterialClickListener(NormalMaterialAdapter adapter, int position, String url,
                                       NormalMaterialAdapter.NormalMaterialHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(position, url, holder);
    }
}
