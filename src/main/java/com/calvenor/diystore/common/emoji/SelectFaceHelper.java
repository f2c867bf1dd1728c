/*
 * Builds the paged emoji picker inside rootView. The constructor loads emoji models from the
 * MsgFaceUtils arrays and slices them into pages of 23, each padded and ended with a delete key.
 * It then creates one GridView per page, placed between two blank pages, plus a row of page
 * indicator dots, and attaches both to the view pager. Grid clicks are reported to an
 * OnFaceOprateListener as either a delete request or an emoji span.
 */
package com.calvenor.diystore.common.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.widgets.WrapContentViewPager;

import java.util.ArrayList;
import java.util.List;

public class SelectFaceHelper implements AdapterView.OnItemClickListener {
	private static final String TAG = SelectFaceHelper.class.getSimpleName();
	private ArrayList<View> pageViews;

	private Context context;
	private List<MsgEmojiModle> allEmojis;
	private OnFaceOprateListener listener;
	/**
	 * Each inner list holds exactly pageSize + 1 entries: the emojis, padding, then the delete
	 * key.
	 */
	public List<List<MsgEmojiModle>> pages;
	private View rootView;
	WrapContentViewPager viewPager;
	ArrayList<ImageView> indicators;
	private LayoutInflater inflater;
	int currentPage = 0;
	private List<FaceAdapter> adapters;
	private LinearLayout indexLayout;
	/**
	 * Emojis per page; buildPage appends the delete key as cell 24.
	 */
	private int pageSize = 23;

	public SelectFaceHelper(Context context, View rootView) {
		super();
		allEmojis = new ArrayList<MsgEmojiModle>();
		pages = new ArrayList<List<MsgEmojiModle>>();
		this.context = context;

		this.inflater = LayoutInflater.from(this.context);
		this.rootView = rootView;
		this.viewPager = (WrapContentViewPager) this.rootView
				.findViewById(R.id.face_viewpager);
		this.indexLayout = (LinearLayout) this.rootView
				.findViewById(R.id.msg_face_index_view);
		// Pages must exist before setupViews, which creates one grid per page.
		loadEmojis();
		setupViews();
	}

	/**
	 * 设置需要控制的view
	 */
	private void setupViews() {
		// Indicators are counted from pageViews, and the pager adapter needs pageViews, so this
		// order is required.
		createPageViews();
		createIndicators();
		setupViewPager();
	}

	/**
	 * 设置表情panel
	 */
	private void createPageViews() {
		pageViews = new ArrayList<View>();
		View blankView = new View(this.context);
		blankView.setBackgroundColor(Color.TRANSPARENT);
		//第一个pagerView要空出来，不要显示表情
		pageViews.add(blankView);
		adapters = new ArrayList<FaceAdapter>();
		for (int i = 0; i < pages.size(); i++) {
			GridView gridView = (GridView) this.inflater.inflate(
					R.layout.msg_face_gridview, null);
			FaceAdapter adapter = new FaceAdapter(this.context, pages.get(i));
			gridView.setSelector(R.color.gray1);
			gridView.setAdapter(adapter);
			adapters.add(adapter);
			gridView.setOnItemClickListener(this);
			pageViews.add(gridView);
		}
		//添加在右边的空的页面
		View blankView2 = new View(this.context);
		blankView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(blankView2);
	}

	/**
	 * 设置图片索引
	 */
	private void createIndicators() {
		indicators = new ArrayList<ImageView>();
		// One dot per pager position, blank pages included, so indicator indices line up with
		// pager positions.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView
					.setBackgroundResource(R.drawable.icon_jw_face_index_nor);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// LayoutParams sizes are raw pixels, not dp.
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			indexLayout.addView(imageView, layoutParams);
			//第一个跟最后一个分页一开始不需要显示
			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			//第一个被选中
			if (i == 1) {
				imageView
						.setBackgroundResource(R.drawable.icon_jw_face_index_prs);
			}
			indicators.add(imageView);
		}
	}

	/**
	 * 设置表情分页
	 */
	private void setupViewPager() {
		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
		this.viewPager.setAdapter(viewPagerAdapter);
		// 默认第一页
		this.viewPager.setCurrentItem(1);
		// currentPage indexes adapters, which has no blank page, so it is the pager position minus
		// one: position 1 maps to 0.
		currentPage = 0;
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	 /**
	  * Takes a pager position; index 0 is the hidden leading blank and is skipped.
	  */
	 public void selectIndicator(int selected) {
		for (int i = 1; i < indicators.size(); i++) {
			if (selected == i) {
				indicators.get(i).setBackgroundResource(R.drawable.icon_jw_face_index_prs);
            } else {
            	indicators.get(i).setBackgroundResource(R.drawable.icon_jw_face_index_nor);
            }
        }
    }
	 
	/**
	 * 载入表情数据
	 */
	private void loadEmojis() {
		try {
			// Zero entries are skipped. EMOJI_CODES is read at the same index as EMOJI_DRAWABLES, so
			// both arrays must stay aligned.
			for (int i = 0, max = MsgFaceUtils.EMOJI_DRAWABLES.length; i < max; i++) {
				int k = MsgFaceUtils.EMOJI_DRAWABLES[i];
				if (k == 0) {
					continue;
				}
				MsgEmojiModle emojiModle = new MsgEmojiModle();
				emojiModle.setResId(k);
				emojiModle.setText(MsgFaceUtils.EMOJI_CODES[i]);
				allEmojis.add(emojiModle);
			}

			// Integer division runs before ceil, so the page count is size / 23 + 1: for 50
			// emojis, 50 / 23 = 2 and ceil(2.1) = 3 pages, the last holding 4 emojis; with no
			// emojis, one page of padding.
			double i = (Math.ceil(allEmojis.size() / pageSize + 0.1));
			for (int k = 0; k < i; k++) {
				pages.add(buildPage(k));
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		}
	}

	private List<MsgEmojiModle> buildPage(int pageIndex) {
		int startIndex = pageIndex * pageSize;
		int endIndex = startIndex + pageSize;
		if (endIndex > allEmojis.size()) {
			endIndex = allEmojis.size();
		}
		List<MsgEmojiModle> subList = new ArrayList<MsgEmojiModle>();
		subList.addAll(allEmojis.subList(startIndex, endIndex));
		// Padding entries have resId 0 and null text, so FaceAdapter draws them empty and
		// onItemClick ignores them.
		if (subList.size() < pageSize) {
			for (int i = subList.size(); i < pageSize; i++) {
				MsgEmojiModle padding = new MsgEmojiModle();
				subList.add(padding);
			}
		}
		// Always true after padding, so every page ends with the delete key.
		if (subList.size() == pageSize) {
			MsgEmojiModle deleteKey = new MsgEmojiModle();
			deleteKey.setResId(R.drawable.face_delete_select);
			subList.add(deleteKey);
		}
		return subList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Uses the adapter of the page currently shown, so currentPage has to track the pager.
		MsgEmojiModle model = (MsgEmojiModle) adapters.get(currentPage)
				.getItem(position);
		// The delete key has null text, so it fires only this callback and never the emoji branch
		// below.
		if (model.getResId() == R.drawable.face_delete_select && listener != null) {
			listener.onDeleteSelected();
		}
		// Only real emojis carry text; EmojiParser turns it into placeholder text and a span with
		// the emoji's image.
		if (model.getText() != null) {
			String text = EmojiParser.getInstance(context).toPlaceholder(model.getText());
			SpannableString spannableString = EmojiParser.getInstance(context).createEmojiSpan(
					context, model.getResId(), text);
			Log.d(TAG, spannableString.toString());
			if (listener != null) {
				listener.onFaceSelected(spannableString);
			}
		}
	}

	public void setOnFaceOprateListener(OnFaceOprateListener listener) {
		this.listener = listener;
	}

	public interface OnFaceOprateListener {
		/**
		 * 删除表情
		 */
		public void onDeleteSelected();

		/**
		 * 选中表情
		 */
		public void onFaceSelected(SpannableString content);
	}
}
