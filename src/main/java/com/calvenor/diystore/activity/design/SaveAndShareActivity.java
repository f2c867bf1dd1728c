/*
 * Shows the screen reached after a design is saved. It has navigation buttons, three action
 * buttons that open the product chest, add-to-cart or product link pages, and a six-cell share
 * grid. The SaveHelper arrives as a serialized intent extra and is rebound to this activity before
 * use; without it the screen closes. Tapping a grid cell needs a product image and share text, and
 * asks the server first when the intent lacks them. The grid position then selects the share
 * target in dispatchShare.
 */
package com.calvenor.diystore.activity.design;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.ShareSDK;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.activity.web.WebViewInterface.ShareInfo;
import com.calvenor.diystore.client.adapter.ShareListAdapter;
import com.calvenor.diystore.client.adapter.ShareListAdapter.ShareListItem;
import com.calvenor.diystore.client.share.ShareHelper;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存与分享页面
 */
public class SaveAndShareActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Deserialized from the "save_helper" extra, so its transient fields are empty until
	 * setActivity rebinds the activity; it is forwarded unchanged to AddCommodityActivity.
	 */
	SaveHelper saveHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_and_share);
		initViews();
	}

	protected void initViews() {
		findViewById(R.id.navigation_bar_left_btn).setOnClickListener(this);// 头部左测按钮点击事件
		findViewById(R.id.navigation_bar_right_btn).setOnClickListener(this);// 头部右测按钮点击事件
		findViewById(R.id.btn_share_b1).setOnClickListener(this);
		findViewById(R.id.btn_share_b2).setOnClickListener(this);
		findViewById(R.id.btn_share_b3).setOnClickListener(this);
		GridView grid = ((GridView) this.findViewById(R.id.gv_save_share));
		// Order matters: dispatchShare maps grid positions 0 to 5 to targets in exactly this
		// sequence, so reordering or inserting items here must be mirrored there.
		List<ShareListItem> list = new ArrayList<ShareListItem>();
		list.add(new ShareListItem("微信朋友圈", R.drawable.share_by_wechat_friends));
		list.add(new ShareListItem("QQ空间", R.drawable.share_by_qzone));
		list.add(new ShareListItem("新浪微博", R.drawable.share_by_weibo));
		list.add(new ShareListItem("微信好友", R.drawable.share_by_wechat));
		list.add(new ShareListItem("QQ好友", R.drawable.share_by_qq));
		list.add(new ShareListItem("复制链接", R.drawable.share_by_copy));
		grid.setAdapter(new ShareListAdapter(list));
		grid.setOnItemClickListener(this);
		Intent intent = getIntent();
		saveHelper = (SaveHelper) intent.getSerializableExtra("save_helper");
		// Without a helper there is nothing to save or share, so the screen finishes; the
		// listeners above are already attached by this point.
		if (saveHelper == null) {
			finish();
		} else {
			saveHelper.setActivity(this);
			ActivityManager.getInstance().addActivity(this);
			// 启动shareSDK
			ShareSDK.initSDK(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_bar_left_btn:
			finish();
			break;
		case R.id.navigation_bar_right_btn:
			ActivityManager.getInstance().restartToHomeTab(this);
			// Static flag read by MainDesignActivity, set so the design screen reloads after the
			// return to the home tab.
			MainDesignActivity.needsRefresh = true;
			break;
		case R.id.btn_share_b1: {
			openProductChest();
		}
			break;
		case R.id.btn_share_b2: {
			openAddCommodity();
		}
			break;
		case R.id.btn_share_b3: {
			openProductUrl();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 打开宝箱
	 */
	protected void openProductChest() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url_key", UrlConstant.PRODUCT_CHEST);
		startActivity(intent);
	}

	/**
	 * 加入购物车
	 */
	protected void openAddCommodity() {
		Intent intent = new Intent(this, AddCommodityActivity.class);
		intent.putExtra("save_helper", saveHelper);
		// The product id is taken from this activity's own intent and is null if the caller did
		// not supply it.
		intent.putExtra("product_id_key",
				getIntent().getStringExtra("product_id_key"));
		startActivity(intent);
	}

	/**
	 * 打开链接
	 */
	protected void openProductUrl() {
		String url = getIntent().getStringExtra("product_url_key");
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url_key", url);
		startActivity(intent);
	}

	/**
	 * 响应分享
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String shareUrl = getIntent().getStringExtra("product_share_key");
		String productImg = getIntent().getStringExtra("product_img_key");
		// With no image URL in the intent, the publish info is fetched first;
		// PublishResultCallback gets the position, id and share URL so the share can continue when
		// the reply arrives.
		if (TextUtils.isEmpty(productImg)) {
			String productID = getIntent().getStringExtra("product_id_key");
			RequestManager.queryProductPublishInfo(productID,
					new PublishResultCallback(SaveAndShareActivity.this,
							position, productID, shareUrl));
		} else {
			shareProduct(position,
					getIntent().getStringExtra("product_id_key"), productImg,
					shareUrl);
		}
	}

	final void shareProduct(int position, String productID, String productImg,
			String shareUrl) {
		// No product id means there is no server description to fetch, so fixed Chinese title and
		// description texts are used with the given image and URL.
		if (TextUtils.isEmpty(productID)) {
			ShareInfo info = new ShareInfo();
			info.title = "设计小铺";
			info.photo = productImg;
			info.url = shareUrl;
			info.description = "这是我设计的衣服，快来围观吧！";
			dispatchShare(position, info);
		} else {
			// Otherwise the description is requested, and ShareDescriptionCallback carries the
			// image, URL and position so the share target is not lost while waiting.
			RequestManager.queryProductShareDescription(productID,
					new ShareDescriptionCallback(this, productImg, shareUrl,
							position));
		}
	}

	final void dispatchShare(int position, ShareInfo info) {
		ShareSDK.initSDK(this);
		switch (position) {
		case 0:
			// Position 0 is WeChat Moments, which shows the description as its title, so the title
			// set by the caller is overwritten.
			info.title = info.description;
			ShareHelper.shareToWechatMoments(info);
			break;
		case 1:
			ShareHelper.shareToQzone(info);
			break;
		case 2:
			ShareHelper.shareToSinaWeibo(info);
			break;
		case 3:
			ShareHelper.shareToWechatFriend(info);
			break;
		case 4:
			ShareHelper.shareToQQFriend(info);
			break;
		// Position 5 copies only the URL; title, image and description are ignored.
		case 5:
			// 复制链接
			ActivityHelper.copyToClipboard(this, info.url);
			ToastUtils.showToast("已复制到剪切板");
			break;
		default:
			break;
		}
	}

}
