/*
 * Reads the tapped row from the list's own adapter rather than from a stored list, so the text
 * used is the entry on screen.
 */
package com.calvenor.diystore.activity.homepage;

import android.view.View;
import android.widget.AdapterView;

/** Fills the search box with the selected history entry. */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(final SearchActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // The cast requires the adapter to return String items.
        final String value = (String) parent.getItemAtPosition(position);
        activity.searchText.setText(value);
    }
}
