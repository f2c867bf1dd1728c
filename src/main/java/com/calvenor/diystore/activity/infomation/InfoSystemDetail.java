/*
 * Shows the title and text of one system notice, passed in the launching intent's extras under
 * "system_message". It makes the detail area tappable when the notice carries an action. Action
 * extras take precedence over a plain url. With neither, or with no extras bundle at all, the
 * fields stay null and the tappable area is hidden.
 */
package com.calvenor.diystore.activity.infomation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.result.NoticeMessagesResult;

import java.util.List;

public class InfoSystemDetail extends BaseActivity {

	private String url;
	Action action;
	private List<Action.Extra> extrasList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_system_detail);

		initViews();
	}

	private void initViews() {
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nb_system_detail);
		TextView titleTitle = (TextView) findViewById(R.id.info_system_title);
		TextView textTitle = (TextView) findViewById(R.id.info_system_text);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			NoticeMessagesResult.Messages message = (NoticeMessagesResult.Messages) bundle.getSerializable("system_message");
			action = message.getAction();
			url = action.getUrl();
			extrasList = action.getExtras();
			titleTitle.setText(message.getTitle());
			textTitle.setText(message.getContent());
		}
		// Both listeners are given this activity, and the url, action and extras fields are
		// already filled before either listener is attached.
		LinearLayout ll_detail = (LinearLayout) findViewById(R.id.ll_system_detail);
		// 点击事件加到整个上面（不加到跳转 的按钮上）
		if (extrasList != null && extrasList.size() > 0) {
			ll_detail.setOnClickListener(new ActionClickListener(InfoSystemDetail.this));
		} else if (url != null && url.length() > 0) {
			ll_detail.setOnClickListener(new UrlClickListener(InfoSystemDetail.this));
		} else {
			ll_detail.setVisibility(View.GONE);
		}
	}
}
