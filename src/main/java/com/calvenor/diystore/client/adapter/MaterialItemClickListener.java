/*
 * Captures a row's position, text and holder when the listener is made, and forwards all three to
 * MyMaterialAdapter.handleItemClick on each click.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

class MaterialItemClickListener implements View.OnClickListener {

    final MyMaterialAdapter adapter;
    final int position;
    final String text;
    final MyMaterialAdapter.MaterialItemHolder holder;

    MaterialItemClickListener(MyMaterialAdapter adapter, int position, String text, MyMaterialAdapter.MaterialItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(position, text, holder);
    }
}
