/*
 * Binds product-detail comments to list rows. Each row shows the commenter's avatar, a
 * verification badge, a title, a relative time and the comment's prebuilt spannable content. The
 * title is either the nickname alone or nickname + "回复" + reply target, with the two-character
 * reply word greyed. Nickname and avatar taps go by position to an OnCommentClickListener. There
 * is no setter, so callers fill the list returned by getComments.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.result.DetailCommentsResult;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends ExBaseAdapter{
	
	/**
	 * Created empty in the constructor; getComments returns this same list for callers to change.
	 */
	private List<DetailCommentsResult.Comments> comments;
	OnCommentClickListener listener;
	private Context context;

	public CommentsAdapter(Context context){
		this.context = context;
		this.comments = new ArrayList<DetailCommentsResult.Comments>();
	}
	
	public List<DetailCommentsResult.Comments> getComments(){
		return comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		
		// The view holder is cached in the row's tag, so lookups happen only when a row is first
		// inflated.
		if(convertView ==null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_product_detail_comment_item, null);	
			holder = new CommentViewHolder();
			holder.headView = (RoundImageView)convertView.findViewById(R.id.detail_item_user_img);
			holder.verifiedIcon= (ImageView)convertView.findViewById(R.id.iv_detial_verify);
			holder.titleView= (TextView)convertView.findViewById(R.id.detail_comment_item_title);
			holder.contentView = (TextView)convertView.findViewById(R.id.detail_comment_item_content);
			holder.timeView = (TextView)convertView.findViewById(R.id.detail_comment_item_time);
			holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_product_comments);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		

		getBitmapLoader().display(holder.headView,comments.get(position).getHeadImage());						
		// The badge is visible only when verifiedAccount equals 1.
		if(comments.get(position).getVerifiedAccount()==1){
			holder.verifiedIcon.setVisibility(View.VISIBLE);
		}else {
			holder.verifiedIcon.setVisibility(View.GONE);
		}
		
		// For nickname "Ann" (length 3) and at-nickname "Bob", the text is "Ann回复Bob" and the grey
		// span runs from 3 to 5, covering just the two characters of the reply word.
		if(TextUtils.isEmpty(comments.get(position).getAtNickName())) {
			holder.titleView.setText(comments.get(position).getNickName());
		} else {
			SpannableStringBuilder style=new SpannableStringBuilder(comments.get(position).getNickName());
			style.append("回复").append(comments.get(position).getAtNickName());
			ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.gray10));
			style.setSpan(span, comments.get(position).getNickName().length(), comments.get(position).getNickName().length()+2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.titleView.setText(style);
		}
		
		// Rebuilt on each bind so the captured position follows the row's current comment; taps
		// are dropped while no listener is set.
		holder.titleView.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onNickNameClick(position);
				}
			}
		});
		long timestamp = DateUtils.parseDateTime(comments.get(position).getCreateTime());
		holder.timeView.setText(DateUtils.formatRelativeTime(timestamp,"MM-dd"));
		// 评论标签，拼接字符串
		holder.contentView.setText(comments.get(position).getSpannableString());
		holder.headView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onAvatarClick(position);
				}
			}
		});
		return convertView;
	}
	
	private class CommentViewHolder{
        public RoundImageView headView;
        public ImageView verifiedIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public RelativeLayout commentLayout;
	}
	
	public interface OnCommentClickListener{
		void onNickNameClick(int position);
		void onAvatarClick(int position);
		void onItemClick(int position);
	}
	
	/**
	 * Replaces any earlier listener; passing null makes nickname and avatar taps do nothing.
	 */
	public void setOnCommentClickListener (OnCommentClickListener listener) {
		this.listener = listener;
	}

}
