/*
 * Lists recommended designers, each row showing a head image, a verified badge, a nickname, a
 * description and a follow or followed icon. The list is created empty and filled by callers
 * through getDesigners. getView binds one row per designer and attaches a LikeUserClickListener
 * and a FollowClickListener, each built from this adapter and the row position. The adapter also
 * holds the caller's onAttentListener and a LikeListHandler created with this adapter, both
 * package-private fields.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.result.RecommendDesignersResult;

import java.util.ArrayList;
import java.util.List;

public class ProductLikeListAdapter extends ExBaseAdapter {
    Context context;
    List<RecommendDesignersResult.Designers> designers;
    onAttentListener attentListener;
    Handler handler = new LikeListHandler(this);

    public ProductLikeListAdapter(Context context){
        this.context = context;
        designers = new ArrayList<RecommendDesignersResult.Designers>();
    }

    public void setAttentListener(onAttentListener attentListener) {this.attentListener = attentListener;}

    /**
     * Returns the live list, not a copy; adding to it or clearing it is how the rows change.
     */
    public List<RecommendDesignersResult.Designers> getDesigners(){
        return this.designers;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeListHolder holder;
        RecommendDesignersResult.Designers designer = designers.get(position);
        // Inflates the row and looks up its views only when there is no convertView to reuse;
        // otherwise the holder comes from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_product_detail_like_item, null);
            holder = new LikeListHolder();
            holder.userImage = (ImageView) convertView.findViewById(R.id.like_item_user_img);
            holder.verifyImage = (ImageView) convertView.findViewById(R.id.like_item_verify_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.like_item_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.like_item_content);
            holder.followImage = (ImageView) convertView.findViewById(R.id.like_item_follow);
            convertView.setTag(holder);
        } else {
            holder = (LikeListHolder) convertView.getTag();
        }
        // Rebound on every call so that recycled rows show the current designer's image.
        getBitmapLoader().display(holder.userImage, designer.getHeadImage());
        // The listener is given the row position rather than the designer object.
        holder.userImage.setOnClickListener(new LikeUserClickListener(this, position));

        // A verifiedAccount of 0 hides the badge with GONE; any other value shows it.
        if (designer.getverifiedAccount() == 0){
            holder.verifyImage.setVisibility(View.GONE);
        }else {
            holder.verifyImage.setVisibility(View.VISIBLE);
        }
        // An isAttention of 0 shows the follow icon and any other value shows the followed icon;
        // the drawable is set on each bind so that a recycled row matches its current designer.
        if (designer.getIsAttention() == 0){
                Drawable icon = context.getResources().getDrawable(R.drawable.club_new_trend_follow);
                holder.followImage.setImageDrawable(icon);
        }else{
            holder.followImage.setVisibility(View.VISIBLE);
            Drawable icon = context.getResources().getDrawable(R.drawable.club_new_trend_followed);
            holder.followImage.setImageDrawable(icon);
        }

        holder.titleView.setText(designer.getNickName());
        holder.contentView.setText(designer.getDescription());

        holder.followImage.setOnClickListener(new FollowClickListener(this, position));

        return convertView;
    }

    private class LikeListHolder{
        ImageView userImage;
        ImageView verifyImage;
        TextView titleView;
        TextView contentView;
        ImageView followImage;
    }

    /**
     * Callback taking a row position; the caller registers it with setAttentListener.
     */
    public interface onAttentListener{
        void onAttent(int position);
    }
}
