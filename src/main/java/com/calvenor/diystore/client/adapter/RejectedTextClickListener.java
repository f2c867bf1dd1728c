/*
 * Sends the rejected-review note's click to onEditClick, the same callback as the edit button,
 * with the row position bound.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 审核未通过的提示：点击后去修改；没有设置监听器时不做事。
 */
class RejectedTextClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    /**
     * Row index captured at bind time.
     */
    final int position;

    RejectedTextClickListener(WardrobeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onEditClick(position);
        }
    }
}
