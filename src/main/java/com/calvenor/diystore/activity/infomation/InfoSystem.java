/*
 * Shows a paged, pull-to-refresh list of system notices fetched through RequestManager, with
 * swipe-to-delete and a mark-all-read popup offered only when a session id exists. onCreate wires
 * the views and loads page 1 allowing any cache. A pull refresh resets paging and reloads page 1
 * bypassing the cache, and load-more posts a delayed task on the handler. Network results, swipe
 * menu actions, item taps and delete confirmation go to separate same-package helper classes that
 * are handed this activity. The package-private methods such as loadMessages, deleteMessage,
 * confirmDelete and finishRefresh are the ones those helpers can reach.
 */
package com.calvenor.diystore.activity.infomation;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.swu.pulltorefresh.RefreshTime;
import cn.swu.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.InfoSystemAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.NoticeMessagesResult;

import java.util.ArrayList;
import java.util.List;

public class InfoSystem extends BaseActivity implements View.OnClickListener,
		PullToRefreshSwipeMenuListView.IXListViewListener {

	/**
	 * Both page counters start at 1, and resetPaging puts both back to 1 on pull-to-refresh;
	 * pageSize is sent with every query as a string, here "36".
	 */
	int page = 1;
	int startPage = 1;
	int pageSize = 36;
	PullToRefreshSwipeMenuListView listView;
	LinearLayout blankLayout;
	List<NoticeMessagesResult.Messages> messages;
	private Handler handler;
	InfoSystemAdapter adapter;
	PopupWindow popupWindow;

	TextView titleView;
	RelativeLayout shareLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_system);
		listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.lv_system);
		initViews();
		loadMessages(NetClient.CacheType.ALL, page);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void initViews() {
		findViewById(R.id.club_bar_left_btn).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.navigation_bar_club_text);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("系统通知");
		shareLayout = (RelativeLayout) findViewById(R.id.club_detail_share);
		// 未登陆用户不显示
		if (TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
			shareLayout.setVisibility(View.GONE);
		} else {
			shareLayout.setOnClickListener(this);
		}
		// Pull-down refresh and pull-up load-more are both enabled, and this activity receives the
		// two events through onRefresh and onLoadMore.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setFooterDividersEnabled(false);

		blankLayout = (LinearLayout) findViewById(R.id.ll_system_blank);

		handler = new Handler();
		adapter = new InfoSystemAdapter(this);
		listView.setAdapter(adapter);

		SystemSwipeMenuCreator creator;
		// The swipe menu is attached only when a session id exists, so guests get no swipe action;
		// the menu click listener below is still set in both cases.
		if (!TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
			creator = new SystemSwipeMenuCreator(this);
			listView.setMenuCreator(creator);
		}
		// listen for menu item and item click events
		listView.setOnMenuItemClickListener(new SystemMenuItemClickListener(this));
		listView.setOnItemClickListener(new SystemItemClickListener(this));
	}

	// 显示更多
	private void showPopupMenu() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_sys_pop, null);
		// The true flag makes the popup focusable, and setting outside touch together with a
		// background drawable lets a tap outside close it.
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		TextView clearView = (TextView) view.findViewById(R.id.sys_read);
		clearView.setOnClickListener(this);

		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Anchored under the more button, which only gets a click listener for signed-in users.
		popupWindow.showAsDropDown(shareLayout);
	}

	final void confirmDelete(final int pos) {
		DialogUtils.getInstance().showConfirmDialog(this, "提示：", "您确定要删除吗？", new SystemDeleteConfirmListener(this, pos));
	}

	private void markAllRead() {
		RequestManager.setAllNoticeRead(new SystemMarkReadCallback(this));
	}

	final void deleteMessage(final int pos) {
		// Guards against a null list or a position past the end, so pos 5 with 5 messages does
		// nothing; otherwise only that one message's id is sent for deletion.
		if (adapter.getMessages() != null && adapter.getMessages().size() > pos) {
			NoticeMessagesResult.Messages message = adapter.getMessages().get(pos);

			List<String> ids = new ArrayList<String>();
			ids.add(message.getId());
			RequestManager.deleteMessages(ids, new SystemDeleteCallback(this, pos));
		}
	}

	final void loadMessages(final NetClient.CacheType cache, final int curPage) {
		// Page and size go to the server as strings, so page 2 with size 36 becomes "2" and "36";
		// the callback is built with curPage.
		RequestManager.queryNoticeMessages(String.valueOf(curPage), String.valueOf(pageSize), cache,
				new SystemListCallback(this, curPage));
	}

	private void resetPaging() {
		page = 1;
		startPage = 1;
	}

	final int dpToPx(final int value) {
		// Converts dp to pixels using the screen density and truncates, so 10 dp at density 1.5
		// gives 15, and 11 dp gives 16 because 16.5 is cut down.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	final void finishRefresh() {
		// Stamps the header with the stored refresh time, then stops both the refresh and the
		// load-more animations so neither spinner is left running.
		listView.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// resetPaging must run before loadMessages so the uncached request asks for page 1; the
		// load text is cleared and load-more re-enabled so paging can start over.
		handler.postDelayed(new SystemRefreshTask(this), 500);
		listView.setLoadText(null);
		listView.setPullLoadEnable(true);
		resetPaging();
		loadMessages(NetClient.CacheType.NONE, page);
	}

	@Override
	public void onLoadMore() {
		// Only posts a task with a 500 ms delay; this method makes no request itself.
		handler.postDelayed(new SystemLoadMoreTask(this), 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.club_bar_left_btn:
			finish();
			break;
		case R.id.club_detail_share:
			showPopupMenu();
			break;
		case R.id.sys_read:
			// Acts only while the popup is open, and the popup is closed before the mark-all-read
			// request goes out.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				markAllRead();
			}
			break;
		}
	}
}
