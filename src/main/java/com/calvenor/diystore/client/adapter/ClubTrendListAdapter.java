/*
 * Backs a list of club forum topics, one row per topic, with rows reused through a view holder
 * kept in the row's tag. Each getView binds the author avatar, verification badge, nickname,
 * relative time, subject-prefixed content, attached images, up to three comments and a follow
 * button. Avatar and follow taps go by position to the OnItemClickListener. Other taps go to
 * separate listener objects that are given this adapter and the topic. Each visible comment list
 * gets its own inner ClubCommentListAdapter, built over a sublist of the topic's comments.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.club.ClubDetailTopicActivity;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.common.utils.LayoutCreateUtils;
import com.calvenor.diystore.common.widgets.NoScrollListView;
import com.calvenor.diystore.common.widgets.NoUnderlineSpan;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.result.DesignForumTopicsResult;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Comments;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部动态列表适配器
 */
public class ClubTrendListAdapter extends ExBaseAdapter{

	Context context;
	/**
	 * setTopics stores the caller's list reference without copying it, so getTopics hands back
	 * that same list, and getCount, getItem and getView all read it directly.
	 */
	private List<Topics> topics;
	OnItemClickListener itemClickListener;
	
	public ClubTrendListAdapter(Context context) {
		this.context = context;
		// Starts empty so getCount returns 0 until setTopics supplies data.
		topics = new ArrayList<DesignForumTopicsResult.Topics>();
	}
	
	public void setTopics(List<Topics> topics) {
		this.topics = topics;
	}
	
	public List<Topics> getTopics() {
		return topics;
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Topics topic = topics.get(position);
		ClubTrendViewHolder holder = null;
		// Views are looked up once per inflated row; a reused row gets the same holder back from
		// its tag.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.club_new_trend_list_item, null);
			holder = new ClubTrendViewHolder();
			holder.headView = (RoundImageView) convertView.findViewById(R.id.iv_club_trend_userhead);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.iv_club_trend_verify);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_club_new_trend_username);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_club_new_trend_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_club_trend_content);
			holder.topView = (TextView) convertView.findViewById(R.id.tv_club_top);
			holder.topicTypeIcon = (ImageView) convertView.findViewById(R.id.iv_club_trend_icon);
			holder.followButton = (Button) convertView.findViewById(R.id.btn_club_new_trend_follow);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.ll_club_sub);
			holder.commentListView = (NoScrollListView) convertView.findViewById(R.id.lv_club_trend_comment);
			holder.lineView = convertView.findViewById(R.id.v_club_trend_line);
			holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_club_trend_comment);
			convertView.setTag(holder);
		}else{
			holder = (ClubTrendViewHolder) convertView.getTag();
		}
		
		// A new listener is attached on every bind so the captured position matches the topic now
		// shown in a reused row.
		holder.headView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(itemClickListener != null){
					itemClickListener.onItemClick(position);
				}
			}
		});

		getBitmapLoader().display(holder.headView, topic.getHeadImage());
        // The badge shows only when verifiedAccount is exactly 1; any other value hides it.
        if(topic.getVerifiedAccount()==1){
        	holder.verifiedIcon.setVisibility(View.VISIBLE);
        }else{
        	holder.verifiedIcon.setVisibility(View.GONE);
        }
		holder.nickNameView.setText(topic.getNickName());
		// createTime is parsed to a timestamp, then formatted relative to now, with "MM-dd" passed
		// as the date pattern.
		long timestamp = DateUtils.parseDateTime(topic.getCreateTime());
		holder.timeView.setText(DateUtils.formatRelativeTime(timestamp,"MM-dd"));
		String subject = topic.getSubjectName();
		// The content view is hidden only when both the content is null or empty and the subject
		// is empty; otherwise it stays visible, even with only one of the two present.
		if((topic.getContent()==null||topic.getContent().length()<1) && TextUtils.isEmpty(subject)){
			holder.contentView.setVisibility(View.GONE);
		}else{ 
			holder.contentView.setVisibility(View.VISIBLE);
		}
		
		// The subject is placed before the content with no separator. For example, subject "#DIY#"
		// (5 chars) and content "hello" give "#DIY#hello", and both spans cover 0..5, so only the
		// subject is coloured and carries the subject ID.
		if(!TextUtils.isEmpty(subject)){
			SpannableStringBuilder style=new SpannableStringBuilder();
			if (topic.getContent()==null||topic.getContent().length()<=0) {
				style.append(subject);
			}else {
				style.append(subject).append(topic.getContent());
			}
			
			ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.red_text3));
			// INCLUSIVE_EXCLUSIVE widens the span for text inserted at its start but not at its
			// end, so appended content stays outside the subject styling.
			style.setSpan(new NoUnderlineSpan(context, topic.getSubjectID()), 0, (subject).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(span, 0, (subject).length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.contentView.setText(style);
		}else {
			holder.contentView.setText(topic.getContent());
		}
		
		// topicType is compared as the string "1"; calling equals on the literal also copes with a
		// null type, which simply hides the icon.
		if("1".equals(topic.getTopicType())){
			holder.topicTypeIcon.setVisibility(View.VISIBLE);
		}else{
			holder.topicTypeIcon.setVisibility(View.GONE);
		}

		// A reused row may still hold the previous topic's image layout; clearing first stops
		// images from piling up across binds.
		holder.imagesLayout.removeAllViews();
		if(topic.getImages() !=null && topic.getImages().size()>0){
			View view = LayoutCreateUtils.createImageLayout(context, getBitmapLoader(), topic);
			holder.imagesLayout.setVisibility(View.VISIBLE);
			holder.imagesLayout.addView(view);
		}else{
			holder.imagesLayout.setVisibility(View.GONE);
		}

		// The comment list, its header view and the divider line are shown or hidden together.
		if(topic.getComments() !=null && topic.getComments().size()>0){
		    holder.commentListView.setVisibility(View.VISIBLE);
			holder.topView.setVisibility(View.VISIBLE);
			holder.lineView.setVisibility(View.VISIBLE);
			
			//最多显示3个评论
			int size = 0;
			// A topic with 5 comments gives size 3, so subList(0,3) shows the first three; with 2
			// comments, size is 2.
			if(topic.getComments().size() <= 3){
				size = topic.getComments().size();
			}else{
				size = 3;
			}
			
			// A fresh inner adapter is built per bind, so a reused row never keeps the old topic's
			// comments.
			ClubCommentListAdapter commentAdapter = new ClubCommentListAdapter(topic);
			commentAdapter.setComments(topic.getComments().subList(0,size));
			holder.commentListView.setAdapter(commentAdapter);
			
		}else{
			holder.commentListView.setVisibility(View.GONE);
			holder.topView.setVisibility(View.GONE);
			holder.lineView.setVisibility(View.GONE);
		}
		
		// These three listeners are set whether or not comments are shown, and each is rebuilt
		// with the current topic.
		holder.topView.setOnClickListener(new ClubTopClickListener(this, topic));
		
		holder.commentLayout.setOnClickListener(new TrendCommentClickListener(this, topic));
		
		holder.contentView.setOnClickListener(new TrendContentClickListener(this, topic));
		
		// The follow button is hidden for the user's own topics (isMyTopic == 1). Its background
		// is still chosen from isAttention below.
		if(1 == topic.getIsMyTopic()){
			holder.followButton.setVisibility(View.GONE);
		}else{
			holder.followButton.setVisibility(View.VISIBLE);
		}
		if(1 == topic.getIsAttention()){
			holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.club_new_trend_followed));
		}else{
			holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.club_new_trend_follow));
		}
		
		// Follow taps go to the listener by position; the adapter itself does not change the
		// follow state.
		holder.followButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(itemClickListener != null){
					itemClickListener.onFollowClick(position);
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Opens the topic's detail screen. movement is passed on as "topic_movement" ("1" comes from
	 * the comment area), or left out when null.
	 */
	final void openTopic(Topics topic, String movement) {
		Intent intent = new Intent(context, ClubDetailTopicActivity.class);
		intent.putExtra("topic_id", topic.getTopicID());
		intent.putExtra("topic_type", topic.getTopicType());
		if (movement != null) {
			intent.putExtra("topic_movement", movement);
		}
		context.startActivity(intent);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	

	/**
	 * Inner (non-static) class, so it uses the outer context and bitmap loader. setComments has to
	 * run before the list asks for getCount, because comments starts out null.
	 */
	class ClubCommentListAdapter extends ExBaseAdapter{

		List<Comments> comments;
		/**
		 * The topic whose comments are shown, kept for the click listener built in getView.
		 */
		Topics topics;
		
		public ClubCommentListAdapter(Topics topics) {
			this.topics = topics;
		}

		/**
		 * Gives code holding only this inner adapter access to the enclosing list adapter
		 * instance.
		 */
		ClubTrendListAdapter getOuter() {
			return ClubTrendListAdapter.this;
		}
		
		public void setComments(List<Comments> comments) {
			this.comments = comments;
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
			Comments comment = comments.get(position);
			
			ClubCommentViewHolder holder = null;
			if(convertView == null){
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView =  inflater.inflate(R.layout.club__comment_item, null);
				holder = new ClubCommentViewHolder();
				holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_club_nickname);
				holder.atNickNameView = (TextView) convertView.findViewById(R.id.tv_club_atnickname);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_club_content);
				holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_product_comments);
				convertView.setTag(holder);
			}else{
				holder = (ClubCommentViewHolder) convertView.getTag();
			}
				
			// A full-width colon is appended after the commenter's nickname.
			holder.nickNameView.setText(comment.getNickName() + "：");
			holder.atNickNameView.setText(comment.getAtNickName());
			// The at-nickname text is filled, but the view is set to GONE on every bind.
			holder.atNickNameView.setVisibility(View.GONE);
			holder.contentView.setText(comment.getContent());
			// Rebuilt per bind with this inner adapter so a reused comment row refers to the
			// current list.
			holder.commentLayout.setOnClickListener(new ClubCommentClickListener(this));
	
			return convertView;
		}
		
		private class ClubCommentViewHolder{
			TextView nickNameView;
			TextView atNickNameView;
			TextView contentView;
			RelativeLayout commentLayout;
		}
		
	}
	
	private class ClubTrendViewHolder{
		RoundImageView headView;
		ImageView verifiedIcon;
		ImageView topicTypeIcon;
		TextView nickNameView;
		TextView timeView;
		TextView contentView;
		TextView topView;
		Button followButton;
		LinearLayout imagesLayout;
		NoScrollListView commentListView;
		View lineView;
		RelativeLayout commentLayout;
	}
	
	/**
	 * Avatar taps arrive as onItemClick and follow-button taps as onFollowClick, both with the row
	 * position.
	 */
	public interface OnItemClickListener{
		void onItemClick(int position);
		void onFollowClick(int position);
	}
	

}
