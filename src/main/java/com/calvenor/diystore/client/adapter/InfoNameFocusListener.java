/*
 * Runs whenever an item's EditText gains or loses focus. It stores the current text as the item's
 * hint, marks this item as the adapter's selected position, and passes non-empty text on to the
 * item's own listener.
 */
package com.calvenor.diystore.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calvenor.diystore.activity.mystore.MyListInfo;

class InfoNameFocusListener implements View.OnFocusChangeListener {

    final MyListViewAdapter adapter;
    final MyListInfo info;
    final int position;

    InfoNameFocusListener(MyListViewAdapter adapter, MyListInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        String text = editText.getText().toString();
        info.setHint(text);
        adapter.selectedPosition = position;
        // Empty text or a missing listener skips only the callback; the hint and selection are
        // updated either way.
        if (!TextUtils.isEmpty(text) && info.getFocusChangeListener() != null) {
            info.getFocusChangeListener().onTextChanged(text);
        }
    }
}
