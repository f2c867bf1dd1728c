/*
 * Content click in a wardrobe row. It sends the stored position to the listener's onEditClick, the
 * same call ClubSelectClickListener makes, so tapping either target does the same thing.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 模式 "4"（添加新品）：点内容同样选中这件设计；没有设置监听器时不做事。
 */
class ClubContentClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    final int position;

    ClubContentClickListener(WardrobeAdapter adapter, int position) {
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
