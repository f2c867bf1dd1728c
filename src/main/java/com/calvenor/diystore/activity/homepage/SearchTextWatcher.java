/*
 * Filters the search history again on each edit of the search field. It picks the commodity or
 * store history by the activity's search mode, passes the whole current text to filterHistory and
 * shows the result.
 */
package com.calvenor.diystore.activity.homepage;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

/** Filters history list as the user types. */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(final SearchActivity a) {
        activity = a;
    }

    @Override
    public void onTextChanged(
            final CharSequence s, final int start, final int before, final int count) {
        // Mode 0 selects the commodity history, and any other value selects the store history.
        final List<String> filtered =
                activity.searchMode == 0
                        ? activity.filterHistory(s.toString(), activity.commodityHistory)
                        : activity.filterHistory(s.toString(), activity.storeHistory);
        activity.showHistory(filtered);
    }

    @Override
    public void beforeTextChanged(
            final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public void afterTextChanged(final Editable s) {}
}
