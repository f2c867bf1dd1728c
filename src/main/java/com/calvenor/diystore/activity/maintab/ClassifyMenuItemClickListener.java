/*
 * Handles a tap in the classify sliding menu. It finds the tapped classification in the menu
 * list's adapter and passes its name under the same extra key the keyword search uses. It also
 * stages a products request for that classification's id before starting ClassifyContentActivity.
 */
package com.calvenor.diystore.activity.maintab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvenor.diystore.activity.homepage.ClassifyContentActivity;
import com.calvenor.diystore.activity.homepage.ClassifyContentView;
import com.calvenor.diystore.net.request.QueryProductsRequest;
import com.calvenor.diystore.net.result.ClassificationsResult;

/** Opens the classify content page for the tapped menu item. */
class ClassifyMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifySlidingMenu menu;

    ClassifyMenuItemClickListener(final ClassifySlidingMenu m) {
        menu = m;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(parent.getContext(), ClassifyContentActivity.class);

        // The item is taken from the menu list's adapter by position, so this works only while
        // that adapter returns Classifications.
        final ClassificationsResult.Classifications classify = (ClassificationsResult.Classifications) (menu.menuListView.getAdapter())
                .getItem(position);

        intent.putExtra("classify_content_flag", classify.getName());
        // Stage the first-page request for the content view before it opens.
        ClassifyContentView.setPendingRequest(new QueryProductsRequest(classify.getId(), "0", "", "0", "0", "1", "16"));
        parent.getContext().startActivity(intent);
    }
}
