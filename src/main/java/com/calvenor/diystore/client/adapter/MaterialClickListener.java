/*
 * Sends a click on the given position to MyMaterialAdapter.handleItemClick with null text and null
 * holder, unlike MaterialItemClickListener, which passes both.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

class MaterialClickListener implements View.OnClickListener {

    final MyMaterialAdapter adapter;
    final int position;

    MaterialClickListener(MyMaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(position, null, null);
    }
}
