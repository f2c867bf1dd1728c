/*
 * Builds one product comment row. The constructor inflates the comment item layout into this
 * LinearLayout, then fills the avatar, verification badge, name line, relative time, one-line
 * emoji content and an image grid from a single HotComments object. The comment is stored before
 * populateViews runs because both that method and the inner adapter read it, and the adapter keeps
 * reading it whenever the grid asks for cells. Images load through one FinalBitmap per view, which
 * shows the same placeholder while loading and on failure.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.ExBaseAdapter;
import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.emoji.EmojiParser;
import com.calvenor.diystore.common.emoji.ParseEmojiMsgUtil;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;

import net.tsz.afinal.FinalBitmap;

public class CommentContainterView extends LinearLayout {

	private GridView imageGrid;
	private CommentImageAdapter imageAdapter;
	private RoundImageView avatarImage;
	private TextView titleView;
	private TextView contentView;
	private TextView timeView;
	private ImageView verifyIcon;
	private FinalBitmap bitmapLoader;
	/**
	 * Shared with CommentImageAdapter, which reads the image list on every getCount and getView.
	 */
	ProductDetailInfoResult.HotComments comment;
	Context context;

	public CommentContainterView(Context context, ProductDetailInfoResult.HotComments comment) {
		super(context);
		this.context=context;
		this.comment = comment;
		LayoutInflater.from(context).inflate(
				R.layout.activity_product_detail_comment_item, this);
		// Must follow inflate, since populateViews looks up the inflated children by id.
		populateViews(context);
	}

	private void populateViews(Context context) {
		// 图片列表
		imageAdapter = new CommentImageAdapter();
		imageGrid = (GridView) findViewById(R.id.gv_detail_comment);

		// The grid is switched to visible only when there is at least one image; otherwise it
		// keeps the visibility the layout gives it.
		if (comment.getImages() != null) {
			if (comment.getImages().size() > 0) {
				imageGrid.setVisibility(View.VISIBLE);
			}
		}
		// A null nickname becomes empty so that the title can be set and its length can serve as a
		// span offset below.
		if(comment.getNickName()==null){
			comment.setNickName("");
		}
		verifyIcon=(ImageView) findViewById(R.id.iv_detial_verify);
		if(comment.getverifiedAccount()==1){
			verifyIcon.setVisibility(View.VISIBLE);
		}else{
			verifyIcon.setVisibility(View.GONE);
		}
		avatarImage = (RoundImageView) findViewById(R.id.detail_item_user_img);
		avatarImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		titleView = (TextView) findViewById(R.id.detail_comment_item_title);
		contentView = (TextView) findViewById(R.id.detail_comment_item_content);
		timeView = (TextView) findViewById(R.id.detail_comment_item_time);

		// The creation time is parsed to a timestamp and handed to formatRelativeTime with the
		// MM-dd pattern.
		long dateline = DateUtils.parseDateTime(comment.getCreateTime());
		timeView.setText(DateUtils.formatRelativeTime(dateline, "MM-dd"));
		
		EmojiParser emojiParser = EmojiParser.getInstance(context);
		String strMessage = comment.getContent();
		// replaceEmoji runs first, and its output is then turned into spans by parseEmoji.
		strMessage = emojiParser.replaceEmoji(strMessage);
		SpannableString spannableString = ParseEmojiMsgUtil.parseEmoji(this.context, strMessage);

		contentView.setSingleLine();
		contentView.setEllipsize(TextUtils.TruncateAt.END);
		contentView.setText(spannableString);
		
		if(TextUtils.isEmpty(comment.getAtNickName())){
			this.titleView.setText(comment.getNickName());
		}else{
			SpannableStringBuilder subTitle = new SpannableStringBuilder(comment.getNickName());
			subTitle.append("回复").append(comment.getAtNickName());
			// Only the two characters of 回复 are greyed: for nickname Ann (length 3) the span
			// covers offsets 3 to 5, so both names keep the default colour.
			subTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray10)), comment.getNickName().length(), comment.getNickName().length() + 2,
			     		Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			this.titleView.setText(subTitle);
		}
		
	
		getFinalBitmap().display(avatarImage, comment.getHeadImage());
		// The adapter is attached even when there are no images; a null image list counts as
		// empty.
		imageGrid.setAdapter(imageAdapter);

	}

	/**
	 * The loader is created once per view, on first use, with the application context and the same
	 * placeholder for loading and for failure.
	 */
	protected FinalBitmap getFinalBitmap() {
		if (bitmapLoader == null) {
			bitmapLoader = FinalBitmap.create(JdcApplication.getAppContext());
			bitmapLoader.configLoadingImage(R.drawable.commodity_default);
			bitmapLoader.configLoadfailImage(R.drawable.commodity_default);
		}
		return bitmapLoader;
	}

	private class CommentImageAdapter extends ExBaseAdapter{

		@Override
		public int getCount() {	
			return comment.getImages() == null ? 0 : comment.getImages().size();
		}

		@Override
		public Object getItem(int arg0) {
			return comment.getImages().get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageView = null;
			// New cells are centre-cropped and at least 550 pixels tall; recycled cells are reused
			// as they are.
			if (convertView == null) {
				imageView = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setMinimumHeight(550);
			} else {
				imageView = (ImageView) convertView;
			}

			// the adapter's own bitmap loader
			getBitmapLoader().display(imageView, comment.getImages().get(position).getThumbnail());
			return imageView;
		}

	}

}
