/*
 * Border and filter editing screen with three tabs, chosen through the title text. The border tab
 * lists type-1 frames from the server with downloaded local frames inserted. Choosing one loads
 * its image asynchronously and may add a text group, while position 0 removes borders. The effect
 * tab renders a filter picked by position over the user's original image, combined with any
 * adjustment filters. The adjust tab builds four adjustment filters, drives one with the seek bar
 * and stores its level on accept. On accept, the border and image are merged into a mix object at
 * the front of the collection before the handler is returned. appliedFilters and adjustFilters are
 * shared, so each tab reapplies the other's filters.
 */
package com.calvenor.diystore.activity.design.effect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.material.LoadedResources;
import com.calvenor.diystore.activity.design.type.DrawingBorderObject;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingMixObject;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.design.type.DrawingTextGroup;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.DesignProductsResult;
import com.calvenor.diystore.net.result.FramesResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.sample.GPUImageFilterTools;

/**
 * 边框和效果编辑
 */
public class EditEffectActivity extends BaseEffectActivity implements 
	MediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener, NetClient.OnNetResult {
	/**
	 * Holds only type-1 frames, in list order, so a list position indexes this list directly.
	 */
	List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> frames;
	List <String> frameImages;
	/**
	 * Parallel to frames: item i is the preview of frames.get(i).
	 */
	List <Object> previewUrls;
	/**
	 * Stays null until set elsewhere; showEffectPanel starts an EffectLoadTask whenever it is
	 * still null.
	 */
	List <Object> filterPreviews;
	DrawingTextGroup textGroup;
	/**
	 * From the intent, defaulting to true; when false, the border list is shown empty.
	 */
	boolean showBorderSelector;
	
	View adjustGroup;
	View seekBarGroup;
	SeekBar seekBar;
	/**
	 * Indexes adjusters, adjustFilters and the image's level slots; type 3 is offset by
	 * DrawingImgObject.DEFAULT_LEVEL before adjusting.
	 */
	int adjustType;		// 0 - 3表示不同类型的调整
	GPUImage gpuImage;
	/**
	 * Filters of the chosen effect; null when no effect is picked or after choosing position 0.
	 */
	List <GPUImageFilter> appliedFilters;
	/**
	 * Four adjustment filters in index order 0 to 3, created lazily in applyAdjustType and cleared
	 * by the no-effect choice.
	 */
	List <GPUImageFilter> adjustFilters;
	/**
	 * One adjuster per entry of adjustFilters; null until applyAdjustType runs.
	 */
	GPUImageFilterTools.FilterAdjuster [] adjusters;

	private final String borderLabel = "边框";
	private final String effectLabel = "效果";
	private final String adjustLabel = "调整";
	
	
	@Override
	protected void initViews() {
		super.initViews();
		setEffectTitle(borderLabel);
		adjustGroup = findViewById(R.id.i_effect_adjust_group);
		seekBarGroup = findViewById(R.id.i_effect_seekbar_group);
		seekBar = (SeekBar) findViewById(R.id.sb_effect_adjust);
		
		typeButtons[0].setText("边框");
		typeButtons[1].setText("效果");
		typeButtons[2].setText("调整");
		typeButtons[3].setVisibility(View.GONE);
		
		findViewById(R.id.ll_adjust_type1).setOnClickListener(this);
		findViewById(R.id.ll_adjust_type2).setOnClickListener(this);
		findViewById(R.id.ll_adjust_type3).setOnClickListener(this);
		findViewById(R.id.ll_adjust_type4).setOnClickListener(this);
		findViewById(R.id.iv_effect_seekbar_reject).setOnClickListener(this);
		findViewById(R.id.iv_effect_seekbar_accept).setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		
		// Read before any list is filled, because both showBorderPanel and onNetSuccess check it.
		showBorderSelector = getIntent().getBooleanExtra("should_show_border_selecter", true);
		
		DrawingImgObject imgObject = (DrawingImgObject) 
				valueHandler.currentCollection().findByType(DrawingObject.DrawingType.IMG);
		if (imgObject != null) {
			// 主图一律不显示
			imgObject.setVisible(false);
		}
		
		// Frames arrive in onNetSuccess, which fills frames, frameImages and previewUrls.
		RequestManager.queryFrames(this);
	}
	
	@Override
	protected void onDrawingReady() {
		// Runs once, from the base class's first pre-draw, after the environment and collection
		// bounds are set.
		applyFrameSettings();
	}
	
	private void applyFrameSettings() {
		DrawingEnvironment environment = valueHandler.currentEnvironment();
		DrawingCollection collection = valueHandler.currentCollection();
		
		// 获取传过来的bitmap
		String file = getIntent().getStringExtra("user_bitmap");
		if (!TextUtils.isEmpty(file)) {
			Bitmap bitmap = BitmapCacheMap.takeBitmap(file);
			// Returning here also skips re-rendering the border and leaves any MIX object in the
			// collection.
			if (bitmap == null) {
				// the cached bitmap is invalid
				return;
			} else {
				DrawingImgObject object = drawingView.addImage(bitmap);
				if (object != null) {
					// The user image is added hidden, like the main image in initViews.
					object.setVisible(false);
				}
			}
		}
		
		// 每一次都新建Matrix
		DrawingBorderObject borderObject = (DrawingBorderObject) 
				collection.findByType(DrawingObject.DrawingType.BORDER);
		DrawingObject imgObj = collection.findByType(DrawingObject.DrawingType.IMG);
		DrawingMixObject bboObject = (DrawingMixObject) collection.findByType(DrawingObject.DrawingType.MIX);
		// The border is re-rendered with a copy of the mix object's matrix; all three objects must
		// exist.
		if (borderObject != null && imgObj != null && bboObject != null) {
			Matrix matrix = new Matrix(bboObject.getMatrix());
			borderObject.setMatrix(new Matrix(matrix));
			borderObject.render(environment);
		}
		
		// The mix object is always removed here; onAccept creates a new one when it finds none.
		collection.removeByType(DrawingObject.DrawingType.MIX);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// super is not called, so selectedType stays 0; the active tab is tracked through the
		// title text that onItemClick reads.
		switch (checkedId) {
		case R.id.rb_effect_type1:
			showBorderPanel();
			break;
		case R.id.rb_effect_type2:
			showEffectPanel();
			break;
		case R.id.rb_effect_type3:
			showAdjustPanel();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// super handles the accept and reject buttons; the ids below are only this screen's.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_adjust_type1:
			applyAdjustType(0);
			break;
		case R.id.ll_adjust_type2:
			applyAdjustType(1);
			break;
		case R.id.ll_adjust_type3:
			applyAdjustType(2);
			break;
		case R.id.ll_adjust_type4:
			applyAdjustType(3);
			break;
		case R.id.iv_effect_seekbar_reject:
			// Reapplying the current type restores the stored levels, discarding the uncommitted
			// seek position.
			resetAdjust();
			hideSeekBar();	
			break;
		case R.id.iv_effect_seekbar_accept:
			hideSeekBar();
			// Stores the seek position as the level; the image already shows it, so there is no
			// re-render.
			commitAdjust();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onAccept() {
		DrawingCollection collection = valueHandler.currentCollection();
		if (collection != null) {
			DrawingBorderObject borderObject = (DrawingBorderObject) 
					collection.findByType(DrawingObject.DrawingType.BORDER);
			DrawingImgObject imgObject = (DrawingImgObject) collection.findByType(DrawingObject.DrawingType.IMG);
			// When either object is missing, the handler is returned unchanged, and any existing
			// mix object is kept.
			if (borderObject != null && imgObject != null) {
				// 边框和用户照片都不为空的时候才能合成
				Bitmap bbb = DrawingMixObject.mixBorderAndImage(borderObject, imgObject);
				DrawingMixObject bboObject = (DrawingMixObject) 
						collection.findByType(DrawingObject.DrawingType.MIX);
				if (bboObject != null) {
					bboObject.setBitmap(bbb);
				} else {
					// A new mix object covers the full mapped bounds, uses a copy of the border's
					// matrix, and goes to index 0 of the collection.
					RectF fullScreen = valueHandler.currentEnvironment().getMappedBounds();
					bboObject = new DrawingMixObject(bbb, fullScreen);
					bboObject.setMatrix(new Matrix(borderObject.getMatrix()));
					collection.add(0, bboObject);
				}
				// Visibility is chained: the image takes the border's visibility, and the mix
				// object takes the image's editability and visibility.
				imgObject.setVisible(borderObject.isVisible());
				bboObject.setEditable(imgObject.isEditable());
				bboObject.setVisible(imgObject.isVisible());
			}
		}
		
		Intent data = new Intent();
		data.putExtra("value_handler", valueHandler);
		setResult(RESULT_OK, data);
		finish();
	}
	
	private void showBorderPanel() {
		setEffectTitle(borderLabel);
		showListView();
		if (showBorderSelector)
			listAdapter.setItems(previewUrls);
		else
			listAdapter.setItems(null);
		listAdapter.notifyDataSetChanged();
	}
	
	private void showEffectPanel() {
		setEffectTitle(effectLabel);
		showListView();
		if (filterPreviews == null) {
			if (gpuImage == null) {
				gpuImage = new GPUImage(this);
			}
			new Thread(new EffectLoadTask(this)).start();
		}
		// On the first open filterPreviews is still null, so the list is set empty.
		listAdapter.setItems(filterPreviews);
		listAdapter.notifyDataSetChanged();
	}
	
	private void showAdjustPanel() {
		setEffectTitle(adjustLabel);
		showAdjustGroup();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The title text decides the branch; under the adjust label neither branch runs.
		String label = getEffectTitle();
		DrawingCollection collection = valueHandler.currentCollection();
		DrawingEnvironment environment = valueHandler.currentEnvironment();
		
		if (label.equals(borderLabel)) {
			// 边框
			if (textGroup != null) {
				textGroup.commitSelected();
				collection.remove(textGroup);
			}
			if (position == 0) {
				// 未选择任何边框
				collection.removeByType(DrawingObject.DrawingType.BORDER);
				collection.removeByType(DrawingObject.DrawingType.MIX);
			} else {
				DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames frame = frames.get(position);
				String frame2 = frame.getImg();
				// The frame image loads asynchronously, and FrameLoadListener receives the list
				// position of the chosen frame.
				getFinalBitmap().getBitmapAsyn(this, frame2, new FrameLoadListener(this, position));
				List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources> textResources = frame.getTextResources();
				if (textResources != null && textResources.size() != 0) {
					textGroup = collection.addTextGroup(textResources, environment.getMappedBounds(), drawingView, frame);
				}
			}
			drawingView.postInvalidate();
		} else if (label.equals(effectLabel)) {
			// 效果
			DrawingImgObject imgObject = (DrawingImgObject) 
					collection.findByType(DrawingObject.DrawingType.IMG);
			if (imgObject != null) {
				if (position == 0) {
					// no filter
					imgObject.setBitmap(imgObject.getOriginalBitmap().copy(Bitmap.Config.ARGB_8888, true));
					imgObject.setLabel(null);
					imgObject.resetLevels();
					appliedFilters = null;
					adjustFilters = null;
				} else {
					// Filter index is position - 1 because position 0 means no filter. Filters
					// always run on the getOriginalBitmap source, so choices do not stack.
					appliedFilters = FilterHelper.createFilters(position - 1, imgObject.getOriginalBitmap());
					// A copy is extended, so appliedFilters keeps only the effect's own filters
					// for applyAdjustType to reuse.
					List <GPUImageFilter> filters = new ArrayList<GPUImageFilter>(appliedFilters);
					// 若用户进行过调整，则在原基础上应用滤镜
					if (adjustFilters != null) {
						filters.addAll(adjustFilters);
					}
					GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
					imgObject.setBitmap(
							FilterHelper.applyFilter(gpuImage, imgObject.getOriginalBitmap(), group));
					// The stored label lets applyAdjustType rebuild the effect through
					// createFiltersByName when appliedFilters is null.
					imgObject.setLabel(FilterHelper.getFilterName(position - 1));
				}
				drawingView.postInvalidate();
			}
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		DrawingImgObject imgObject = (DrawingImgObject) 
				valueHandler.currentCollection().findByType(DrawingObject.DrawingType.IMG);
		if (imgObject != null && adjusters[adjustType] != null) {
			int pro = progress;
			// Type 3 is centered: progress P is passed on as P minus DEFAULT_LEVEL, matching the
			// stored-level handling in applyAdjustType.
			if (adjustType == 3) {
				pro -= DrawingImgObject.DEFAULT_LEVEL;
			}
			adjusters[adjustType].adjust(pro);
			// gpuImage still holds the group set in applyAdjustType, so the whole chain is
			// re-rendered from the original bitmap.
			imgObject.setBitmap(gpuImage.getBitmapWithFilterApplied());
			drawingView.postInvalidate();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	private void applyAdjustType(int position) {
		DrawingImgObject imgObject = (DrawingImgObject) 
				valueHandler.currentCollection().findByType(DrawingObject.DrawingType.IMG);
		if (imgObject == null) {
			return;
		}
		// Every pass renders from the original bitmap, so earlier renders are never stacked.
		Bitmap bitmap = imgObject.getOriginalBitmap();
		if (adjustFilters == null) {
			adjustFilters = new LinkedList<GPUImageFilter>();
			for (int i = 0; i < 4; i++) {
				GPUImageFilter f = imgObject.createFilter(this, i);
				adjustFilters.add(f);
			}
		}
		if (adjusters == null) {
			adjusters = new GPUImageFilterTools.FilterAdjuster[4];
		}
		// Adjusters are rebuilt on each call and set to the stored levels, which is how
		// resetAdjust discards an uncommitted seek.
		for (int i = 0; i < adjusters.length; i++) {
			GPUImageFilter child = adjustFilters.get(i);
			adjusters[i] = new GPUImageFilterTools.FilterAdjuster(child);
			int level = imgObject.getLevel(i);
			if (i == 3) {
				level -= DrawingImgObject.DEFAULT_LEVEL;
			}
			adjusters[i].adjust(level);
		}
		if (appliedFilters == null) {
			// After a reset or on a fresh screen, the effect is rebuilt from the label stored on
			// the image.
			appliedFilters = FilterHelper.createFiltersByName(imgObject.getLabel(), bitmap);
		}
		// Here adjustments come before the effect filters, while onItemClick places the effect
		// first.
		List <GPUImageFilter> filters = new ArrayList<GPUImageFilter>(adjustFilters);
		if (appliedFilters != null) {
			// 若用户进行过滤镜的应用，将所有滤镜应用到效果上
			filters.addAll(appliedFilters);
		}
		GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
		if (gpuImage == null) {
			gpuImage = new GPUImage(this);
		}
		gpuImage.setImage(bitmap);
		gpuImage.setFilter(group);
		imgObject.setBitmap(gpuImage.getBitmapWithFilterApplied());
		drawingView.postInvalidate();
		
		// adjustType is set before setProgress, since setProgress can call onProgressChanged,
		// which reads it.
		adjustType = position;
		seekBar.setProgress(imgObject.getLevel(position));
		showSeekBar();
	}
	
	private void resetAdjust() {
		applyAdjustType(adjustType);
	}
	
	private void commitAdjust() {
		int progress = seekBar.getProgress();
		DrawingImgObject imgObject = (DrawingImgObject) valueHandler.currentCollection().
				findByType(DrawingObject.DrawingType.IMG);
		if (imgObject != null) {
			imgObject.setLevel(adjustType, progress);
		}
	}
	
	private void showAdjustGroup() {
		listView.setVisibility(View.GONE);
		adjustGroup.setVisibility(View.VISIBLE);
	}
	
	private void showListView() {
		listView.setVisibility(View.VISIBLE);
		adjustGroup.setVisibility(View.GONE);
	}
	
	private void showSeekBar() {
		seekBarGroup.setVisibility(View.VISIBLE);
	}
	
	private void hideSeekBar() {
		seekBarGroup.setVisibility(View.GONE);
	}

	@Override
	public void onNetSuccess(Object result) {
		//本地资源在列表中插入和显示
		List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> framesToShow = ((FramesResult) result).getFrames();
		// Local frames are inserted after the first server frame, or at the start if there is
		// none; for example, server [A, B] and local [L] give [A, L, B].
		framesToShow.addAll(Math.min(1, framesToShow.size()), getLocalFrames());
		// The three lists are created once and then cleared and refilled on later results.
		if (frames == null) {
			frames = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames>();
			frameImages = new ArrayList<String>();
			previewUrls = new ArrayList<Object>();
		} else {
			frames.clear();
			frameImages.clear();
			previewUrls.clear();
		}
		for (DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames frame : framesToShow) {
			// Frames of other types are dropped, which keeps frames, frameImages and previewUrls
			// aligned by index.
			if (frame.getType() == 1) {
				frames.add(frame);
				frameImages.add(frame.getImg());
				previewUrls.add(frame.getPreviewImageUrl());
			}
		}
		if (showBorderSelector)
			listAdapter.setItems(previewUrls);
		else
			listAdapter.setItems(null);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
	}

	private List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> cachedFrames;

	private List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> getLocalFrames() {
		// Built once per activity, so later results insert the same frame objects again.
		if (cachedFrames == null) {
			cachedFrames = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames>();
			List<LoadedResources> list = DownloadMaterialManager.getLoadedResources(ResourceType.BORDER);
			for (LoadedResources item : list) {
				DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames frames = DownloadMaterialManager.getSavedFrame(item.getId());
				if (frames != null) {
					// Inserting at 0 reverses the order of the loaded resources; ids with no saved
					// frame are skipped.
					cachedFrames.add(0, frames);
				}
			}
		}
		return cachedFrames;
	}
}
