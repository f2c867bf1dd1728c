/*
 * Composes a forum post from text plus images that come either from the photo picker or from a
 * closet design selection; onClick allows only one of the two sources. Photo paths are set from
 * intent extras or saved state and are updated in onActivityResult, where request code 1 returns
 * from either picker and request code 3 returns from login and then submits. submitPost checks the
 * text length and whether any images are set, shows a progress dialog and runs PostRunnable on a
 * new thread; postHandler is built with this activity. A popup window offers the two image
 * sources.
 */
package com.calvenor.diystore.activity.club;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.client.adapter.ClosetAdapter;
import com.calvenor.diystore.client.adapter.PhotoViewAdapter;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.NoScrollGridView;
import com.calvenor.diystore.common.widgets.SwitchView;
import com.calvenor.diystore.net.result.DesignForumTopicsResult;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Images;
import com.calvenor.diystore.net.result.SelectableDesignsResult;
import com.calvenor.diystore.photopicker.ImgFileListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClubPostActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	PhotoViewAdapter photoAdapter;
	ClosetAdapter closetAdapter;
	PopupWindow popupWindow;

	NavigationBar navBar;
	EditText contentEdit;
	SwitchView syncSwitch;
	NoScrollGridView imageGrid;
	LinearLayout rootLayout;

	/** 照片路径是一个字符串列表，依次存入 */
	List<String> imagePaths;
	/** 衣柜图片路径是一个Images的列表，依次存入 */
	List<Images> closetImages;
	List<String> imageFiles;
	String content;
	File imageZipFile;
	/**
	 * Path suffix of the zip file; it starts with a slash.
	 */
	final String zipFileName = "/images.zip";

	/** 来自衣柜选择的图片的productID */
	String productId;
	SelectableDesignsResult.Designs selectedDesign;

	/**
	 * The "" defaults keep the TextUtils.isEmpty checks valid when no extras arrive; getString may
	 * still replace them with null, and isEmpty treats null as empty.
	 */
	String topicName = "", subjectId = "", extraText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_post);
		if (savedInstanceState != null) {
			imagePaths = savedInstanceState.getStringArrayList("imgs");
		}
		// Intent extras are read after the saved state. The "images" extra is only used on a fresh
		// start, so it does not replace the restored list.
		Bundle bundle = getIntent().getExtras();
		// Saved state was applied first; the "images" extra is used only when there is no saved
		// state.
		if (bundle != null) {
			topicName = bundle.getString("topicName");
			subjectId = bundle.getString("subjectID");
			if (savedInstanceState == null) {
				imagePaths = bundle.getStringArrayList("images");
			}
		}
		initViews();
		refreshAdapters();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Every assignment to imagePaths in this class stores a list from getStringArrayList,
		// which returns an ArrayList, so this cast holds; a null list is saved as null.
		ArrayList<String> temImgs = (ArrayList<String>) imagePaths;
		outState.putStringArrayList("imgs", temImgs);
	}

	/**
	 * Each adapter is created only once; the closet adapter is created here so that
	 * onActivityResult can fill it later. The grid starts on the photo adapter.
	 */
	private void refreshAdapters() {
		if (photoAdapter == null) {
			photoAdapter = new PhotoViewAdapter(context);
			photoAdapter.setOnItemClickListener(new PhotoListener(this));
			if (imagePaths != null && imagePaths.size() > 0) {
				photoAdapter.setPhotoPaths(imagePaths);
				photoAdapter.notifyDataSetChanged();
			}
		}
		if (closetAdapter == null) {
			closetAdapter = new ClosetAdapter(context);
			closetAdapter.setItemClickListener(new ClosetListener(this));
		}
		imageGrid.setAdapter(photoAdapter);
	}

	private void initViews() {
		context = this;
		navBar = (NavigationBar) findViewById(R.id.club_post_nabigation_bar);
		navBar.setOnRightClickListener(this);
		contentEdit = (EditText) findViewById(R.id.ed_club_post);
		syncSwitch = (SwitchView) findViewById(R.id.sv_club_post);
		imageGrid = (NoScrollGridView) findViewById(R.id.gv_club_post);
		rootLayout = (LinearLayout) findViewById(R.id.ll_club_post);
		// To judge current user is viewing a Subject Topic or not
		if (!TextUtils.isEmpty(topicName)) {
			syncSwitch.setOpened(true);
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(topicName);
			ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.red_text3));
			ssb.setSpan(fcs, 0, topicName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			contentEdit.setText(ssb);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both pickers use request code 1, so the returned data decides which one answered; the
		// result code is not checked here.
		if (requestCode == 1 && data != null) {
			selectedDesign = (SelectableDesignsResult.Designs) data.getSerializableExtra("designs");
			// 获取传递的参数
			Bundle bundle = data.getExtras();
			if (selectedDesign != null) {
				closetImages = selectedDesign.getImages();
				productId = selectedDesign.getProductID();
				// 显示衣柜设计中选中的图片
				closetAdapter.setItems(closetImages);
				imageGrid.setAdapter(closetAdapter);
				closetAdapter.notifyDataSetChanged();
			}
			if (bundle != null) {
				// 是图库为Images还是StringList，需要根据mode判断
				int picMode = bundle.getInt("pic_mode");
				List<String> tempImages = bundle.getStringArrayList("images");
				if (tempImages != null) {
					// New photos are appended to the photos already chosen; for example, 3
					// existing and 2 new give 5 paths. With no earlier photos, the returned list
					// is used as it is.
					if (imagePaths != null && imagePaths.size() > 0) {
						for (String temImg : tempImages) {
							imagePaths.add(temImg);
						}
					} else {
						imagePaths = tempImages;
					}
					photoAdapter.setPhotoPaths(imagePaths);
					imageGrid.setAdapter(photoAdapter);
					photoAdapter.notifyDataSetChanged();
				}
				List<String> tempFiles = bundle.getStringArrayList("files");
				if (tempFiles != null) {
					// In photo mode (0), "files" replaces the whole path list; in closet mode, an
					// empty "files" list clears the closet images.
					if (picMode == 0) {
						imagePaths = tempFiles;
						photoAdapter.setPhotoPaths(imagePaths);
						imageGrid.setAdapter(photoAdapter);
						photoAdapter.notifyDataSetChanged();
					} else {
						if (tempFiles.size() == 0) {
							closetImages = new ArrayList<Images>();
							closetAdapter.setItems(closetImages);
							imageGrid.setAdapter(closetAdapter);
							closetAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			submitPost();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_bar_right_txt:
			if (UserManager.getInstance().isLogin()) {
				submitPost();
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 3);
			}
			break;
		case R.id.tv_club_post_window_photo:
			// Closet images block the photo picker and photos block the closet picker, so a post
			// holds images from only one source.
			if (closetImages != null && closetImages.size() > 0) {
				ToastUtils.showToast("您已经选择从衣柜上传");
			} else {
				openPhotoPicker();
			}
			dismissPopupWindow();
			break;
		case R.id.tv_club_post_window_closet:
			if (imagePaths != null && imagePaths.size() > 0) {
				ToastUtils.showToast("您已经选择从相册上传");
			} else {
				openClosetSelect();
			}
			dismissPopupWindow();
			break;
		default:
			break;
		}
	}

	private void openClosetSelect() {
		Intent closetIntent = new Intent(context, SelectDesignsActivity.class);
		// "pic_mode" 1 marks the closet flow and 0 marks the photo flow; onActivityResult reads
		// the same key back.
		closetIntent.putExtra("pic_mode", 1);
		startActivityForResult(closetIntent, 1);
	}

	/**
	 * Submit Check:<br/>
	 * 1. when the user not writing anything and no images selected, show error
	 * Toast;<br/>
	 * 2. when the contentString's length greater than 4000, show error Toast
	 */
	private void submitPost() {
		if (!TextUtils.isEmpty(topicName)) {
			// The prefilled topic name is removed, every occurrence of it, before checking, so
			// text that is only the topic counts as empty.
			content = contentEdit.getText().toString().replace(topicName, "");
		} else {
			content = contentEdit.getText().toString();
		}
		// Empty text is rejected only when both image lists are null; an empty but non-null list,
		// such as the one left after clearing the closet images, passes.
		if (content.length() == 0 && imagePaths == null && closetImages == null) {
			ToastUtils.showToast("请输入贴子内容");
		} else if (content.length() > 4000) {
			ToastUtils.showToast("内容过长,请重新输入");
		} else {
			// The progress dialog is shown before the upload thread starts.
			DialogUtils.getInstance().showProgress(this, "正在发贴", "发贴中，请稍等...");
			// Execute the uploading in background
			new Thread(new PostRunnable(this)).start();
		}
	}

	/**
	 * Created when the activity object is built.
	 */
	Handler postHandler = new PostHandler(this);

	final void showPopupWindow() {
		// Use LayoutInflater to load the window's background window
		View popupWindowBackground = LayoutInflater.from(context).inflate(R.layout.activity_club_post_popupwindow, null);
		// Set the click Listener of popupWindow
		popupWindowBackground.findViewById(R.id.club_popwindow_top).setOnTouchListener(new PopupTouchListener(this));
		popupWindowBackground.findViewById(R.id.tv_club_post_window_photo).setOnClickListener(this);
		popupWindowBackground.findViewById(R.id.tv_club_post_window_closet).setOnClickListener(this);

		// Full-screen and focusable; a background drawable is set because PopupWindow needs one to
		// close on outside touches on older platform versions.
		popupWindow = new PopupWindow(popupWindowBackground, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Shown centred on the root layout, shifted up by 100 px.
		popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, -100);
	}

	final void dismissPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	private void openPhotoPicker() {
		Intent i = new Intent();
		i.setClass(context, ImgFileListActivity.class);
		// 已选择之外可以继续选择的图片数量
		if (imagePaths != null && imagePaths.size() > 0) {
			// A post may hold nine photos at most; for example, with 4 already chosen, the picker
			// allows 5 more.
			i.putExtra("imgmounts", (9 - imagePaths.size()));
		} else {
			i.putExtra("imgmounts", 9);
		}
		i.putExtra("pic_mode", 0);
		startActivityForResult(i, 1);
	}

	/**
	 * Maps each design image to its original-image address, keeping the order; an empty input
	 * gives an empty list.
	 */
	final List<String> toPathList(List<DesignForumTopicsResult.Images> designImages) {
		List<String> images = new ArrayList<String>();
		for (DesignForumTopicsResult.Images image : designImages) {
			images.add(image.getOriginalImage());
		}
		return images;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch-down hides the soft keyboard; the event is then dispatched as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			ActivityHelper.hideSoftInput(this);
		}
		return super.dispatchTouchEvent(ev);
	}
}
