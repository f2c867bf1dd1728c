/*
 * Routes emoji panel events of the comment screen into inputEdit through two static helpers, which
 * the product page's listener calls as well.
 */
package com.calvenor.diystore.activity.detail;

import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.calvenor.diystore.common.emoji.SelectFaceHelper;

/**
 * The emoji panel of the comment screen writes into its input box.
 */
class FaceOperateListener implements SelectFaceHelper.OnFaceOprateListener {
    final ProductDetailCommentActivity activity;

    FaceOperateListener(ProductDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteSelected() {
        deleteBeforeCursor(activity.inputEdit);
    }

    @Override
    public void onFaceSelected(SpannableString content) {
        insertAtCursor(activity.inputEdit, content);
    }

    static void insertAtCursor(EditText edit, SpannableString content) {
        if (content != null) {
            // getSelectionStart gives -1 when the box has no cursor, and clamping to 0 then
            // inserts at the front; null content inserts nothing.
            int start = Math.max(edit.getSelectionStart(), 0);
            edit.getText().insert(start, content);
        }
    }

    /**
     * Deletes the character before the cursor, or the whole emoji when one ends there.
     */
    static void deleteBeforeCursor(EditText edit) {
        Editable text = edit.getText();
        int end = edit.getSelectionStart();
        if (end <= 0) {
            return;
        }
        // Worked case: an emoji span covering 3 to 7 with the cursor at 7 is found in the range 6
        // to 7, start drops to 3, and all four characters are deleted. With plain text, start
        // stays at 6 and one character goes.
        int start = end - 1;
        for (ImageSpan span : text.getSpans(end - 1, end, ImageSpan.class)) {
            start = Math.min(start, text.getSpanStart(span));
        }
        text.delete(start, end);
    }
}
