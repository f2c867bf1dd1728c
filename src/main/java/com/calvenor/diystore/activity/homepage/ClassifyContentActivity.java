/*
 * Opens a product category screen. When the intent carries a raw category label, a first-page
 * query for it is staged on ClassifyContentView ahead of setContentView, since that view takes the
 * pending request when it builds its tabs. The navigation bar then takes its title from another
 * extra and sends its right button to the shopping cart.
 */
package com.calvenor.diystore.activity.homepage;

import android.os.Bundle;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.request.QueryProductsRequest;

public class ClassifyContentActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Push messages send only the raw category label: stage its first page as the menu does.
		String label = getIntent().getStringExtra("classify_content_flag_num");
		if (label != null) {
			ClassifyContentView.setPendingRequest(new QueryProductsRequest(label, "0", "", "0", "0", "1", "16"));
		}
		setContentView(R.layout.activity_classify_content);
		setupNavigationBar();
	}
	
	private void setupNavigationBar() {
		String flag = getIntent().getStringExtra("classify_content_flag");
		NavigationBar bar = (NavigationBar) findViewById(R.id.classify_content_nabigation_bar);
		bar.setTitle(flag);
		bar.setOnRightClickListener(new ShoppingCartClickListener(this));
	}
}
