/*
 * Holds its ProudctDetailCommentsAdapter; onClick is empty, so the view it is set on takes the
 * click and nothing else happens.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * Avatar click of a comment row. ProudctDetailCommentsAdapter.OnItemClickListener declares no
 * callback, so the click is taken and nothing more happens.
 */
class CommentClickListener implements View.OnClickListener {
    final ProudctDetailCommentsAdapter adapter;

    CommentClickListener(ProudctDetailCommentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
