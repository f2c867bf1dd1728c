/*
 * Dialog callback that deletes the resource at the captured row of MyMaterialAdapter and then
 * redraws the list.
 */
package com.calvenor.diystore.client.adapter;

import android.content.DialogInterface;

/**
 * The delete runs for any dialog button this is attached to, because "which" is ignored.
 */
class MyMaterialDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MyMaterialAdapter adapter;
    final int position;

    MyMaterialDeleteConfirmListener(MyMaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.deleteResource(position);
        // Runs after deleteResource, so the redraw reflects the list as left by the deletion.
        adapter.notifyDataSetChanged();
    }
}
