/*
 * Save-button listener for the introduction editor. It reads the text once and uses that same
 * string for saveIntroduction and for the returned result.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * Save on the introduction editor: sends the text, returns it under "file_text" and closes.
 */
class ProfileRightClickListener implements View.OnClickListener {

    final StoreProfileActivity activity;
    final EditText editText;

    ProfileRightClickListener(StoreProfileActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        activity.saveIntroduction(text);
        Intent intent = new Intent();
        intent.putExtra("file_text", text);
        // The result is set before finish, so the calling screen receives the text; finish follows
        // as soon as saveIntroduction returns.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
