/*
 * Back-button listener that hands its EditText to StoreNoticesActivity.confirmDiscard, which
 * decides what to do with the typed text.
 */
package com.calvenor.diystore.activity.mystore;

import android.view.View;
import android.widget.EditText;

/**
 * Back on the notice editor: asks before dropping typed text.
 */
class NoticesLeftClickListener implements View.OnClickListener {

    final StoreNoticesActivity activity;
    final EditText editText;

    NoticesLeftClickListener(StoreNoticesActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDiscard(editText);
    }

}
