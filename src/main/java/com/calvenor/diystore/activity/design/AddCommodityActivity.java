/*
 * Screen that publishes a designed product. It collects a title of up to 40 characters, a choice
 * of one of two image slots, a category and a publish switch, then sends them through
 * RequestManager.publishDesignProduct. Starting data come from intent extras: a
 * ProductPublishInfoResult fills the title and loads images by URL; without one, the bitmaps from
 * the SaveHelper extra are shown. Image names are settled at submit time, from the publish info or
 * else from SaveHelper's front and back URLs. The network callbacks dismiss the loading dialog and
 * then show a confirmation handled by ExitDialogCallback.
 */
package com.calvenor.diystore.activity.design;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.ProductPublishInfoResult;

import java.util.List;

import me.imid.view.SwitchButton;

public class AddCommodityActivity extends BaseActivity implements
		View.OnClickListener, NetClient.OnNetResult {

	EditText describeEdit;
	View group1View;
	ImageView image1View;
	View close1View;
	View indicate1View;
	View group2View;
	ImageView image2View;
	View close2View;
	View indicate2View;
	SwitchButton publishSwitch;
	TextView classifyLabel;

	/**
	 * Names sent to the server. They are filled from publish-info images whose names contain Front
	 * or Back, or at submit time from SaveHelper.
	 */
	String frontImageName;
	String backImageName;

	SaveHelper saveHelper;
	/**
	 * Slot the user picked, 1 or 2. It stays 1 if no slot is tapped, and slot 1 holds the back
	 * image when there is no front one.
	 */
	private int selectedImage = 1;
	/**
	 * Category code set by OptionPickListener; empty until a category is picked.
	 */
	String description = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_commodity);
		initViews();
	}

	private void initViews() {
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nb_add_comm);
		navigationBar.setOnRightClickListener(this);

		describeEdit = (EditText) findViewById(R.id.et_add_comm_describe);
		InputFilter[] filters = { new InputFilter.LengthFilter(40) };
		describeEdit.setFilters(filters);
		group1View = findViewById(R.id.rl_add_comm_comm_group1);
		group1View.setOnClickListener(this);
		image1View = (ImageView) findViewById(R.id.iv_add_comm_comm1);
		close1View = findViewById(R.id.iv_add_comm_close1);
		indicate1View = findViewById(R.id.iv_add_comm_indicate1);
		group2View = findViewById(R.id.rl_add_comm_comm_group2);
		group2View.setOnClickListener(this);
		image2View = (ImageView) findViewById(R.id.iv_add_comm_comm2);
		close2View = findViewById(R.id.iv_add_comm_close2);
		indicate2View = findViewById(R.id.iv_add_comm_indicate2);
		publishSwitch = (SwitchButton) findViewById(R.id.sb_add_comm_is_publish);
		publishSwitch.setChecked(true);
		classifyLabel = (TextView) findViewById(R.id.tv_add_comm_classify_label);
		View classifyView = findViewById(R.id.ll_add_comm_classify);
		classifyView.setOnClickListener(this);

		saveHelper = (SaveHelper) getIntent().getSerializableExtra(
				"save_helper");
		// Attaches this activity to the helper received through the intent.
		if (saveHelper != null)
			saveHelper.setActivity(this);
		String frontImageUrl = null;
		String backImageUrl = null;

		ProductPublishInfoResult publishInfoResult = (ProductPublishInfoResult) getIntent()
				.getSerializableExtra("publish_info_key");
		if (publishInfoResult != null) {
			describeEdit.setText(publishInfoResult.getTitle());

			List<ProductPublishInfoResult.Images> imageList = publishInfoResult.getImages();
			if (imageList != null) {
				for (ProductPublishInfoResult.Images images : imageList) {
					String name = images.getName();
					// Front is tested first, so a name containing both words counts as front. A
					// later entry of the same kind replaces an earlier one.
					if (name.contains("Front")) {
						frontImageUrl = images.getImg();
						frontImageName = name;
					} else if (name.contains("Back")) {
						backImageUrl = images.getImg();
						backImageName = name;
					}
				}
			}
			if (!TextUtils.isEmpty(frontImageUrl)) {
				getFinalBitmap().display(image1View, frontImageUrl);
				if (!TextUtils.isEmpty(backImageUrl)) {
					getFinalBitmap().display(image2View, backImageUrl);
				}
			} else if (!TextUtils.isEmpty(backImageUrl)) {
				getFinalBitmap().display(image1View, backImageUrl);
				group2View.setVisibility(View.GONE);
			}
		} else {
			Bitmap thumbBitmap = saveHelper.getThumbBitmap();
			Bitmap shareBitmap = saveHelper.getShareBitmap();
			// The thumb bitmap goes to slot 1 and the share bitmap to slot 2. When only one
			// exists, it goes to slot 1 and slot 2 is hidden.
			if (thumbBitmap != null) {
				image1View.setImageBitmap(thumbBitmap);
				if (shareBitmap != null) {
					image2View.setImageBitmap(shareBitmap);
				} else {
					group2View.setVisibility(View.GONE);
				}
			} else if (shareBitmap != null) {
				image1View.setImageBitmap(shareBitmap);
				group2View.setVisibility(View.GONE);
			}
		}
		// Registers this screen with the app's own ActivityManager singleton, not the Android
		// system service.
		ActivityManager.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_add_comm_comm_group1:
			selectedImage = 1;
			indicate1View.setVisibility(View.VISIBLE);
			indicate2View.setVisibility(View.GONE);
			break;
		case R.id.rl_add_comm_comm_group2:
			selectedImage = 2;
			indicate1View.setVisibility(View.GONE);
			indicate2View.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_add_comm_classify:
			showClassifyDialog();
			break;
		// The navigation bar's right text, whose listener is set at the start of initViews,
		// triggers submission.
		case R.id.navigation_bar_right_txt:
			submitProduct();
			break;
		}
	}

	private void showClassifyDialog() {
		// The picked item is handled by OptionPickListener, which receives both this activity and
		// this array.
		final String[] classifyItems = { "团队定制", "纪念烙印", "创意搞怪" };
		DialogUtils.getInstance().showListDialog(
				this,
				"选择特定分类，便于买衣筛选及搜索",
				classifyItems,
				new OptionPickListener(this,classifyItems));
	}

	/**
	 * The checks run in order: title, image name, product id. Each failure shows a toast and
	 * returns before the loading dialog appears.
	 */
	private void submitProduct() {
		String productTitle = describeEdit.getText().toString();
		if (TextUtils.isEmpty(productTitle)) {
			ToastUtils.showToast("请填写你的商品标题");
			return;
		}

		String imageName = null;
		// Example: the publish info holds only an image whose name contains Back. frontImageName
		// stays null and that image sits in slot 1. With selectedImage 1, no front name is found
		// (and none from SaveHelper), so backImageName is sent.
		if (selectedImage == 1) {
			// SaveHelper's URLs are used only when the publish info supplied no name for that
			// side.
			if (TextUtils.isEmpty(frontImageName) && saveHelper != null)
				frontImageName = saveHelper.getFrontUrl();
			imageName = frontImageName;
			if (TextUtils.isEmpty(imageName)) {
				if (TextUtils.isEmpty(backImageName))
					backImageName = saveHelper.getBackUrl();
				imageName = backImageName;
			}
		} else {
			if (TextUtils.isEmpty(backImageName))
				backImageName = saveHelper.getBackUrl();
			imageName = backImageName;
		}
		if (TextUtils.isEmpty(imageName)) {
			ToastUtils.showToast("图片名称为空");
			return;
		}
		String productId = getIntent().getStringExtra("product_id_key");
		if (TextUtils.isEmpty(productId)) {
			ToastUtils.showToast("商品ID为空");
			return;
		}
		boolean isPublish = publishSwitch.isChecked();
		DialogUtils.getInstance().showLoading(this);
		// The result arrives through the OnNetResult callbacks below.
		RequestManager.publishDesignProduct(productId, productTitle, imageName,
				description, isPublish, this);

	}

	@Override
	public void onNetSuccess(Object o) {
		// The confirmation's button is handled by ExitDialogCallback, which receives this
		// activity.
		DialogUtils.getInstance().showConfirmDialog(
				this,
				"提示：",
				"添加成功，请等待审核！",
				new ExitDialogCallback(this));
	}

	@Override
	public void onNetResponse() {
		// Closes the loading dialog opened in submitProduct.
		DialogUtils.getInstance().dismissProgress();
	}

}
