/*
 * Forwards every text change from the list's edit field straight into a nickname-modify request.
 * It passes null as the second argument, and nothing in this class handles the reply.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.client.adapter.MyListViewAdapter;
import com.calvenor.diystore.net.request.RequestManager;

class NickNameEditListener implements MyListViewAdapter.OnListEditFocusChangeListener {
    final UserInfoActivity activity;

    NickNameEditListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        RequestManager.modifyNickName(text, null);
    }
}
