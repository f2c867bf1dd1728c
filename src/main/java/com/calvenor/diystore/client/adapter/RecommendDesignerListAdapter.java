/*
 * Supplies list rows for recommended designers, each built from one Designers entry as an avatar,
 * a verified mark, a nickname, a description and a follow icon. Tapping the avatar opens
 * OtherShopInfoActivity for that designer's userID. Tapping the follow icon passes the row
 * position to the registered OnAttentionListener, which decides what following means. The list
 * starts empty. setDesigners replaces it, and only swaps the reference, so the list view needs
 * notifyDataSetChanged afterwards to redraw.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.result.RecommendDesignersResult;

import java.util.ArrayList;
import java.util.List;

public class RecommendDesignerListAdapter extends ExBaseAdapter {

    Context context;

    /**
     * Callback for the follow icon. It is called with the row position from getView, so the
     * implementer reads the designer from the list at that index.
     */
    public static interface OnAttentionListener {
        public void onAttention(int id);
    }

    OnAttentionListener attentionListener;

    public void setOnAttentionListener(OnAttentionListener listener) {
        attentionListener = listener;
    }

    public RecommendDesignerListAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getCount return 0 before any data arrives instead of
        // failing on a null list.
        this.designers = new ArrayList<RecommendDesignersResult.Designers>();
    }

    private List<RecommendDesignersResult.Designers> designers;

    public void setDesigners(List<RecommendDesignersResult.Designers> designers) {
        // The list is kept by reference, not copied. It must not be null, because getCount and
        // getView call it directly.
        this.designers = designers;
    }

    @Override
    public int getCount() {
        return designers.size();
    }

    @Override
    public Object getItem(int position) {
        return designers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across a change to the list.
        return position;
    }

    // 设置每个子项布局
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        RecommendDesignerViewHolder holder = null;
        final RecommendDesignersResult.Designers desigers = designers
                .get(position);
        // Inflation and view lookups happen only for a fresh row. A recycled row brings its holder
        // back through the view tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(
                    R.layout.activity_product_detail_like_item, null);
            holder = new RecommendDesignerViewHolder();
            holder.avatarView = (RoundImageView) convertView
                    .findViewById(R.id.like_item_user_img);
            holder.verifiedIcon = (ImageView) convertView
                    .findViewById(R.id.like_item_verify_img);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.like_item_title);

            holder.contentView = (TextView) convertView
                    .findViewById(R.id.like_item_content);
            holder.followButton = (ImageView) convertView
                    .findViewById(R.id.like_item_follow);
            convertView.setTag(holder);

        } else {
            holder = (RecommendDesignerViewHolder) convertView.getTag();
        }

        // The click listener is set again on every bind. It captures this row's designer, so a
        // recycled row opens the designer it now shows, not the one it showed before.
        holder.avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context,
                        OtherShopInfoActivity.class);
                intent.putExtra("userID", desigers.getUserID());
                context.startActivity(intent);

            }
        });

        // getBitmapLoader comes from ExBaseAdapter and loads the head image URL into the round
        // avatar.
        getBitmapLoader().display(holder.avatarView, desigers.getHeadImage());

        // A value of 0 hides the mark and any other value shows it. Both branches set visibility,
        // because a recycled row keeps whatever state its last designer left.
        if (desigers.getverifiedAccount() == 0) {
            holder.verifiedIcon.setVisibility(View.GONE);
        } else {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(desigers.getNickName());
        holder.contentView.setText(desigers.getDescription());
        // Only an isAttention value of exactly 1 shows the followed drawable. 0 or any other value
        // shows the follow drawable.
        if (1 == desigers.getIsAttention()) {
            holder.followButton.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.club_new_trend_followed));
        } else {
            holder.followButton.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.club_new_trend_follow));
        }

        holder.followButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With no listener registered, a tap on the follow icon does nothing.
                if (attentionListener != null)
                    attentionListener.onAttention(position);
            }
        });
        return convertView;
    }

    private class RecommendDesignerViewHolder {
        ImageView verifiedIcon;
        RoundImageView avatarView;
        TextView titleView;
        TextView contentView;
        ImageView followButton;
    }

}
