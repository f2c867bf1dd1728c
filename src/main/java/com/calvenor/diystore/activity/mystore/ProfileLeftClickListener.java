/*
 * Back-button listener that hands its EditText to StoreProfileActivity.confirmDiscard, which
 * decides what to do with the typed text.
 */
package com.calvenor.diystore.activity.mystore;

import android.view.View;
import android.widget.EditText;

/**
 * Back on the introduction editor: asks before dropping typed text.
 */
class ProfileLeftClickListener implements View.OnClickListener {

    final StoreProfileActivity activity;
    final EditText editText;

    ProfileLeftClickListener(StoreProfileActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDiscard(editText);
    }

}
