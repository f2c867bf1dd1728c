/*
 * Screen for uploading an image as a new material. The user picks an image, enters a title of up
 * to 16 characters and chooses a type. Submitting checks login, file size, title and type, then
 * calls RequestManager.uploadResource while a progress dialog is shown. On success every returned
 * border resource is downloaded and the screen closes. The category fields are static, so values
 * set earlier remain when the screen is created again.
 */
package com.calvenor.diystore.activity.design.material;

import android.content.Intent;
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
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.SystemResourcesResult;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 素材上传界面
 *
 */
public class UploadMaterialActivity extends BaseActivity implements
		View.OnClickListener,NetClient.OnFileResult {

	// 预览图
	ImageView previewImage;
	// 标题
	EditText nameInput;
	// 类型文本框
	TextView typeText;
	// 图片文件
	File imageFile;
	// 素材分类及名称
	static String category = "", subCategory = "",categoryName = "";

    /**
     * {@inheritDoc}
     * @param savedInstanceState    可使用上次onSaveInstanceState()所保存的数据。
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_material);
		initViews();
	}

    /**
     * 初始化界面
     */
	private void initViews() {
		NavigationBar nb = (NavigationBar) findViewById(R.id.nb_upload_material);
		nb.setOnRightClickListener(this);
		
		findViewById(R.id.ll_upload_material_select_type).setOnClickListener(this);
		
		previewImage = (ImageView) findViewById(R.id.iv_upload_material_img);
		previewImage.setOnClickListener(this);
		
		nameInput = (EditText) findViewById(R.id.et_upload_material_name);
		nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
		
		typeText = (TextView) findViewById(R.id.tv_upload_material_type);
		// Shows the category name kept from an earlier choice, which is empty at first.
		typeText.setText(categoryName);
	}

    /**
     * 单击
     * @param view   点击后的View对象
     */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_upload_material_img:
			//选择图片
			pickImage();
			break;
		case R.id.ll_upload_material_select_type:
			//选择类型
			showCategoryDialog();
			break;
		case R.id.navigation_bar_right_txt:
			//上传
			submitUpload();
			break;
		}
		
	}

    /**
     * 提交上传
     */
	private void submitUpload() {
		// Without a session the login screen opens and nothing is uploaded; the user has to submit
		// again after logging in.
		if(TextUtils.isEmpty(UserManager.getInstance().getSessionId())){
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		if(imageFile == null){
			ToastUtils.showToast("请选择图片");
			return;
		}else{
			try {
				FileInputStream fis = new FileInputStream(imageFile);
				// available() is taken as the file size, and anything over 1024 * 1024 = 1,048,576
				// bytes is refused. An I/O error is only printed, and submission continues.
				int size = fis.available();
				fis.close();
				if(size > 1024 * 1024){
					ToastUtils.showToast("素材图片不得大于1M");
					return;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String name = nameInput.getText().toString();
		if (TextUtils.isEmpty(name)) {
			ToastUtils.showToast("请输入标题");
			nameInput.requestFocus();
			return;
		}
		// This check reads the label text, not category, so a label set earlier counts as a chosen
		// type.
		if (TextUtils.isEmpty(typeText.getText())) {
			ToastUtils.showToast("请选择素材类型");
			return;
		}
		DialogUtils.getInstance().showHorizontalProgress(this, "正在上传");
		// This activity receives progress in onLoading, the result in onNetSuccess, and the end of
		// the request in onNetResponse, which closes the dialog.
		RequestManager.uploadResource(category, name, subCategory, imageFile,
				this);
	}

    /**
     * 正在加载
     * @param value   当前进度
     */
	@Override
	public void onLoading(float value) {
		DialogUtils.getInstance().setProgress(value);
	}
	
    /**
     * 加载成功
     * @param obj   返回的结果
     */
	@Override
	public void onNetSuccess(Object obj) {
		SystemResourcesResult result = (SystemResourcesResult) obj;
		for(Resources res : result.getResources()){
			// Only borders are downloaded here, one per returned resource and with no callback;
			// other categories trigger nothing.
			if(category.equals(ResourceType.BORDER)){
				DownloadMaterialManager.downloadFrame(this, res, null);
			}
		}
		
		ToastUtils.showToast("保存成功");
		finish();
	}

    /**
     * 加载响应
     */
	@Override
	public void onNetResponse() {
		DialogUtils.getInstance().dismissProgress();
	}

	@Override
	public void onFailure() {
		
	}

    /**
     * 选取图片
     */
	private void pickImage() {
		ActivityHelper.startImagePicker(this);
	}

    /**
     * 对Activity返回值进行接收
     * @param requestCode  请求码
     * @param resultCode   结果码
     * @param data  返回值的数据
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ActivityHelper decodes the picked image. A null or recycled bitmap keeps the earlier
		// choice.
		Bitmap bitmap = ActivityHelper.getImageFromResult(this,
				requestCode, resultCode, data);
		if(bitmap != null && !bitmap.isRecycled()){
			previewImage.setImageBitmap(bitmap);
			
			// Each pick is saved under the name upload.png, and submitUpload checks and sends that
			// saved file, not the original.
			String path = ImageUtil.saveBitmapToCache(bitmap, "upload.png");
			imageFile = new File(path);
		}
	}

    /**
     * 显示素材类型选择对话框
     */
	private void showCategoryDialog() {
		// MaterialTypeDialogListener receives this same array as its labels.
		String[] items = { "图案", "边框" };
		String title = "请选择素材类型";
		DialogUtils.getInstance().showListDialog(this, title, items,
				new MaterialTypeDialogListener(this,items));
	}

}
