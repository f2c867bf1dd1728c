/*
 * Binds the comment rows of a club detail screen from a list that callers fill through
 * getComments. Each row shows an avatar, name, relative time, like count and icon, a verified
 * badge, text with an optional reply prefix, and up to two image thumbnails. Name and like taps go
 * to the OnCommentListener set by setCommentListener. Image and avatar taps go to the hosting
 * context, and only when it implements OnPraiseClickListener. Rows are recycled through a
 * ViewHolder, so every view that one comment sets is reset for the next.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.common.utils.ImageUrlUtils;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.result.DetailCommentsResult;

import java.util.ArrayList;
import java.util.List;

public class ClubDetailListAdapter extends ExBaseAdapter {
    Context context;
    /**
     * Created empty in the constructor and filled by callers through getComments; getCount and
     * getView read it directly.
     */
    private List<DetailCommentsResult.Comments> comments;

    OnCommentListener commentListener;

    /**
     * Callbacks receive the row position, so the receiver looks the comment up in getComments.
     */
    public interface OnCommentListener {
        void onUserClick(int position);

        void onLikeClick(int position);
    }

    /**
     * Implemented by the hosting context to receive image and avatar clicks.
     */
    public interface OnPraiseClickListener {
        /**
         * @param imageUrls    original image URLs of the comment
         * @param position     index of the clicked image
         * @param commentId    id of the comment
         * @param isLikedByMe  1 when the user already liked the comment
         */
        void onImageClick(List<String> imageUrls, int position, String commentId, int isLikedByMe);

        void onPraiseUserClick(String userId);
    }

    public ClubDetailListAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    public void setCommentListener(OnCommentListener listener) {
        commentListener = listener;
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
        // This local shares its name with the field; below, comments is this row and this.comments
        // is the list.
        final DetailCommentsResult.Comments comments = this.comments.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.club_detail_item, null);
            holder = new ViewHolder();
            holder.headView = (RoundImageView) convertView.findViewById(R.id.iv_club_comment_userhead);
            holder.contentImage1 = (ImageView) convertView.findViewById(R.id.iv_club_detail_comment);
            holder.contentImage2 = (ImageView) convertView.findViewById(R.id.iv_club_detail_comment2);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_club_detail_comment_like);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_club_new_trend_username);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_club_detail_like_num);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_club_new_trend_time);
            holder.verifyIcon = (ImageView) convertView.findViewById(R.id.iv_club_comment_verify);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_club_trend_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first two images get thumbnails.
        if (comments.getImages() != null && comments.getImages().size() > 0) {
            holder.contentImage1.setVisibility(View.VISIBLE);
            getBitmapLoader().display(holder.contentImage1,
                    comments.getImages().get(0).getThumbnail());
            // Both image clicks pass the same URL list from ImageUrlUtils.getImageUrls and differ
            // only in the index of the image tapped, 0 or 1.
            holder.contentImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof OnPraiseClickListener) {
                        ((OnPraiseClickListener) context).onImageClick(ImageUrlUtils.getImageUrls(comments
                                .getImages(), 0), 0, comments.getId(), comments.getIsLikedByMe());
                    }
                }
            });

            if (comments.getImages().size() > 1) {
                holder.contentImage2.setVisibility(View.VISIBLE);
                getBitmapLoader().display(holder.contentImage2,
                        comments.getImages().get(1).getThumbnail());
                holder.contentImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof OnPraiseClickListener) {
                            ((OnPraiseClickListener) context).onImageClick(ImageUrlUtils.getImageUrls(comments
                                    .getImages(), 0), 1, comments.getId(), comments.getIsLikedByMe());
                        }
                    }
                });
            } else {
                // The listener is cleared along with hiding the view, because a recycled row could
                // otherwise keep the click target of an earlier comment.
                holder.contentImage2.setVisibility(View.GONE);
                holder.contentImage2.setOnClickListener(null);
            }
        } else {
            holder.contentImage1.setVisibility(View.GONE);
            holder.contentImage1.setOnClickListener(null);
            holder.contentImage2.setVisibility(View.GONE);
            holder.contentImage2.setOnClickListener(null);
        }
        // Set on every bind, so the avatar reports the user of the comment now shown.
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof OnPraiseClickListener) {
                    ((OnPraiseClickListener) context).onPraiseUserClick(comments.getUserId());
                }
            }
        });

        getBitmapLoader().display(holder.headView, comments.getHeadImage());
        // The icon follows isLikedByMe; further down, its click listener is also removed for liked
        // comments.
        if (comments.getIsLikedByMe() == 1) {
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.club_like));
        } else {
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.club_unlike));
        }
        holder.nameView.setText(comments.getNickName());
        holder.likeCountView.setText(String.valueOf(comments.getLikedCount()));
        // createTime is parsed to a long and formatted by DateUtils with the MM-dd pattern.
        long time = DateUtils.parseDateTime(comments.getCreateTime());
        String date = DateUtils.formatRelativeTime(time, "MM-dd");
        holder.timeView.setText(date);
        // The text view stays visible when there are images but no text, and is hidden only when
        // both are missing.
        if ((comments.getContent() != null && comments.getContent().length() > 0) || (comments.getImages() != null
                && comments.getImages().size() > 0)) {
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        // Without a reply target the content is shown as is. Otherwise it gets the prefix 回复@ and
        // the target's nickname, and the colon and content follow only when content exists.
        if (TextUtils.isEmpty(comments.getAtNickName())) {
            holder.contentView.setText(comments.getContent());
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (comments.getContent() != null && comments.getContent().length() > 0) {
                spannableStringBuilder.append("回复@").append(comments.getAtNickName()).append("：" + comments
                        .getContent());
            } else {
                spannableStringBuilder.append("回复@").append(comments.getAtNickName());
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text10));
            // The span starts at index 2, the @ after the two-character 回复, and ends at nickname
            // length + 3, so it colors the @ and the nickname. Example: nickname ab gives 回复@ab,
            // and the span [2, 5) covers @ab.
            spannableStringBuilder.setSpan(colorSpan, 2, comments.getAtNickName().length() + 3, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            holder.contentView.setText(spannableStringBuilder);
        }

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onUserClick(position);
                }
            }
        });

        // The badge shows only when verifiedAccount is 1; any other value hides it.
        if (1 == comments.getVerifiedAccount()) {
            holder.verifyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.verifyIcon.setVisibility(View.GONE);
        }

        // A comment already liked gets no like listener, so onLikeClick fires only for comments
        // the user has not yet liked.
        if (1 == comments.getIsLikedByMe()) {
            holder.likeIcon.setOnClickListener(null);
        } else {
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.onLikeClick(position);
                    }
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        RoundImageView headView;
        TextView likeCountView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        ImageView verifyIcon;
        ImageView contentImage1;
        ImageView contentImage2;
        ImageView likeIcon;
    }

    /**
     * Returns the list this adapter reads, so changes made through it show after
     * notifyDataSetChanged.
     */
    public List<DetailCommentsResult.Comments> getComments() {
        return comments;
    }
}
