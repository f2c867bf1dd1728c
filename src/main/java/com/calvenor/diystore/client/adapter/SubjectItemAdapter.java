/*
 * Renders forum subject entries as rows, each with a cover image, the poster's round avatar, a
 * verified mark and the nickname. Taps on the cover and on the avatar go by row position to the
 * two methods of OnCommentClickListener, and the listener resolves the item itself. Items are
 * added through the live list that getItems returns, which starts empty.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.result.DesignForumSubjectItemsResult;

import java.util.ArrayList;
import java.util.List;

public class SubjectItemAdapter extends ExBaseAdapter {

    /**
     * onHeadClick fires for the avatar and onCommentClick fires for the cover. Both receive only
     * the row position.
     */
    public static interface OnCommentClickListener {
        public void onHeadClick(int position);

        public void onCommentClick(int position);
    }

    private Context context;

    public SubjectItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<DesignForumSubjectItemsResult.Items>();
    }

    private List<DesignForumSubjectItemsResult.Items> items;

    /**
     * Returns the adapter's own list, not a copy. Callers fill or clear it in place and then call
     * notifyDataSetChanged.
     */
    public List<DesignForumSubjectItemsResult.Items> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stays null until setOnCommentClickListener is called. Until then, cover and avatar taps are
     * ignored.
     */
    OnCommentClickListener commentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.commentClickListener = listener;
    }

    // 设置每个子项布局
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        SubjectItemViewHolder holder = null;
        // Only a fresh row is inflated and looked up. A recycled row reuses the holder kept in its
        // tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.suject_item, null);
            holder = new SubjectItemViewHolder();
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.iv_subject_item);
            holder.headView = (RoundImageView) convertView
                    .findViewById(R.id.iv_other_userhead_img);
            holder.verifyView = (ImageView) convertView
                    .findViewById(R.id.iv_other_verify);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_subject_item);
            convertView.setTag(holder);

        } else {
            holder = (SubjectItemViewHolder) convertView.getTag();
        }
        DesignForumSubjectItemsResult.Items item = items.get(position);

       
        // The cover and the avatar are both loaded by URL through the loader from ExBaseAdapter.
        getBitmapLoader().display(holder.coverView, item.getCover());
        getBitmapLoader().display(holder.headView, item.getHeadImage());
        
        // Both click listeners are set again on each bind so they carry the row's current position
        // rather than the position a recycled row had before.
        holder.coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (commentClickListener != null) {
                    commentClickListener.onCommentClick(position);
                }
            }
        });
        
        holder.headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (commentClickListener != null
                        && commentClickListener != null) {
                    commentClickListener.onHeadClick(position);
                }
            }
        });
        // Only a verified value of exactly 1 shows the mark, and 0 or any other value hides it.
        // Both branches set visibility so recycled rows are reset.
        if (item.getVerifiedAccount() == 1) {
            holder.verifyView.setVisibility(View.VISIBLE);
        } else {
            holder.verifyView.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.getNickName());
        return convertView;
    }

    private class SubjectItemViewHolder {
        ImageView coverView;
        RoundImageView headView;
        ImageView verifyView;
        TextView titleView;
    }
}
