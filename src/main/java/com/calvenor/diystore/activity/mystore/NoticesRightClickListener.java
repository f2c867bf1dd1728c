/*
 * Save-button listener for the notice editor. It reads the text once and uses that same string for
 * saveNotice and for the returned result.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * Save on the notice editor: sends the text, returns it under "notice_text" and closes.
 */
class NoticesRightClickListener implements View.OnClickListener {

    final StoreNoticesActivity activity;
    final EditText editText;

    NoticesRightClickListener(StoreNoticesActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        activity.saveNotice(text);
        Intent intent = new Intent();
        intent.putExtra("notice_text", text);
        // The result is set before finish, so the calling screen receives the text; finish follows
        // as soon as saveNotice returns.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
