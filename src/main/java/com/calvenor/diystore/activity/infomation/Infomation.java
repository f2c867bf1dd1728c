/*
 * Builds the message hub: a fixed four-row list of comments, likes, followers and notices, plus a
 * settings button. Row taps open the matching screen, or the login screen for guests. Each
 * onResume re-queries message resources through RequestManager. When the shared preference
 * "ref_info" holds that same string, a short-lived thread sends message 1 to the handler and the
 * flag is cleared. The handler and the resources callback are separate classes handed this
 * activity.
 */
package com.calvenor.diystore.activity.infomation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.client.adapter.InfomationAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.MessageResourcesResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 消息页面
 */

public class Infomation extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	List<MessageResourcesResult.MessageResources> messageResources;
	private List<InfomationMessageResources> items;
	InfomationAdapter adapter;
	ListView listView;
	String refreshFlag;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * RefThread's message is handled there.
	 */
	private Handler handler=new InfomationHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadMessageResources();
		refreshFlag=SharedPreferencesUtils.getString("ref_info");
		if(refreshFlag!=null&&refreshFlag.equals("ref_info")){
			new RefThread().start();
			// Resetting the flag to an empty string means one refresh message each time the flag
			// is set, not one on every resume.
			SharedPreferencesUtils.putString("ref_info", "");
		}
	}
	public class RefThread extends Thread{
		@Override
		public void run() {
			// The thread does no work besides posting message 1 to the handler.
			Message mesage=new Message();
			mesage.what=1;
			handler.sendMessage(mesage);
		}
	}
	private void initViews() {
		setBackType(BACK_TYPE_EXIT);
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nb_infomation);
		listView = (ListView) findViewById(R.id.lv_infomation);
		navigationBar.setLeftBtn(null);
		navigationBar.setOnRightClickListener(this);

		items = new ArrayList<>();
		adapter = new InfomationAdapter(items, this);
		// Row order fixes the positions used in onItemClick: 0 comments, 1 likes, 2 followers, 3
		// notices.
		items.add(new InfomationMessageResources(R.drawable.info, "评论"));
		items.add(new InfomationMessageResources(R.drawable.info_like, "喜欢"));
		items.add(new InfomationMessageResources(R.drawable.interest, "关注我的"));
		items.add(new InfomationMessageResources(R.drawable.notice, "通知"));
		listView.setAdapter(new InfomationAdapter(items, this));

		listView.setOnItemClickListener(this);
	}

	final void loadMessageResources() {
		RequestManager.queryMessageResources(new MessageResourcesCallback(this));
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Guests may still open the notice list at position 3, and every other row sends them to
		// login.
		if (TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
			if (position == 3) {
				startActivity(new Intent(this, InfoSystem.class));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		} else {
			// Positions outside 0 to 3 fall through and do nothing.
			switch (position) {
			case 0:
				startActivity(new Intent(this, InfoComment.class));
				break;
			case 1:
				startActivity(new Intent(this, InfoLike.class));
				break;
			case 2:
				startActivity(new Intent(this, InfoInterest.class));
				break;
			case 3:
				startActivity(new Intent(this, InfoSystem.class));
				break;
			}
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.navigation_bar_right_btn:
			startActivity(new Intent(this, InfoSetting.class));
			break;
		}
	}
}
