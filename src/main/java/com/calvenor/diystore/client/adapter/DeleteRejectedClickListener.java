/*
 * Forwards a click on a rejected row's delete control to onRejectedDeleteClick, not onDeleteClick.
 * It reads WardrobeAdapter's listener at click time and passes the bound row position.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 删除审核未通过的商品；没有设置监听器时不做事。
 */
class DeleteRejectedClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    /**
     * Row index captured at bind time; it is passed on unchanged.
     */
    final int position;

    DeleteRejectedClickListener(WardrobeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRejectedDeleteClick(position);
        }
    }
}
