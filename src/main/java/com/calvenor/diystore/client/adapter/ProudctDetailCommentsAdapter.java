/*
 * Lists comments on a product page. Each row shows the commenter's image, a title, the post time
 * and the content text from a DetailCommentInfoResult. The list is given at construction and kept
 * by reference, so changes the caller makes to it are what the adapter reports. Rows reuse a
 * CommentItemHolder kept in the view tag, and each bind sets a CommentClickListener built from
 * this adapter alone.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.result.DetailCommentInfoResult;

import java.util.List;

public class ProudctDetailCommentsAdapter extends ExBaseAdapter {
    private Context context;
    OnItemClickListener listener;
    private List<DetailCommentInfoResult> comments;

    public ProudctDetailCommentsAdapter(Context context, List<DetailCommentInfoResult> comments) {
        this.context = context;
        // Stored as given; getCount calls size on it, so the list must not be null.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItemHolder holder;
        // Inflates the row and looks up its views only for a new row; a recycled row supplies its
        // holder through the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_product_detail_comment_item, null);
            holder = new CommentItemHolder();
            holder.userImage = (ImageView) convertView.findViewById(R.id.detail_item_user_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.detail_comment_item_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.detail_comment_item_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.detail_comment_item_time);
            convertView.setTag(holder);
        } else {
            holder = (CommentItemHolder) convertView.getTag();
        }

        // The image and all three texts are set on every bind so that a recycled row shows only
        // the current comment; the item is looked up again for each field.
        getBitmapLoader().display(holder.userImage, comments.get(position).getImgUrl());
        holder.titleView.setText(comments.get(position).getTitleInfo());
        holder.timeView.setText(comments.get(position).getPostTime());
        holder.contentView.setText(comments.get(position).getContentInfo());

        // The listener is built with the adapter only, with no position or comment.
        holder.userImage.setOnClickListener(new CommentClickListener(this));
        return convertView;
    }

    private class CommentItemHolder{
        public ImageView userImage;
        public TextView titleView;
        public TextView timeView;
        public TextView contentView;
    }

    /**
     * Declares no methods; the listener field holds a value of this type.
     */
    public interface OnItemClickListener{

    }
}
