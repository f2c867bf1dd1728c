/*
 * Builds search-result rows for shops. Each row shows the shop's avatar, name, follower count and
 * follow state, an optional introduction, and up to three recommended-product thumbnails. Taps on
 * the avatar and the follow control go by position to an OnUserClickListener. Taps on a product
 * thumbnail open ProductDetailActivity directly with that product's id. The shop list starts
 * empty, is replaced through setShops and is read back by reference through getShops.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.result.ShopsByNameResult;

import java.util.ArrayList;
import java.util.List;

public class ShoplistAdapter extends ExBaseAdapter {

    public interface OnUserClickListener {
        public abstract void onAvatarClick(int position);

        public abstract void onFollowClick(int position);
    }

    Context context;

    public ShoplistAdapter(Context context) {
        this.context = context;
        this.shops = new ArrayList<ShopsByNameResult.Shops>();
    }

    /**
     * The list is stored by reference, not copied. It must be non-null, because getCount calls
     * size() on it.
     */
    public void setShops(List<ShopsByNameResult.Shops> shops) {
        this.shops = shops;
    }

    public List<ShopsByNameResult.Shops> getShops() {
        return this.shops;
    }

    List<ShopsByNameResult.Shops> shops;

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int pos) {
        return shops.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Stays null until setOnUserClickListener is called. Until then, avatar and follow taps are
     * ignored.
     */
    OnUserClickListener userClickListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShoplistViewHolder holder;
        // Only a fresh row is inflated and looked up. A recycled row reuses the holder kept in its
        // tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater
                    .inflate(R.layout.shoplist_item, null);
            holder = new ShoplistViewHolder();
            holder.avatarView = (RoundImageView) convertView
                    .findViewById(R.id.shoplist_item_user_img);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_sholist_item_title);

            holder.favView = (TextView) convertView
                    .findViewById(R.id.tv_shoplist_item_fav);

            holder.followView = (TextView) convertView
                    .findViewById(R.id.tv_shoplist_follow);

            holder.descView = (TextView) convertView
                    .findViewById(R.id.tv_shoplist_des);

            holder.productsLayout = (LinearLayout) convertView
                    .findViewById(R.id.gv_shoplist);
            convertView.setTag(holder);
        } else {
            holder = (ShoplistViewHolder) convertView.getTag();
        }

        // The avatar image is loaded from the shop's brand URL.
        getBitmapLoader().display(holder.avatarView, shops.get(position).getBrand());
        holder.avatarView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (userClickListener != null)
                    userClickListener.onAvatarClick(position);
            }

        });

        holder.titleView.setText(shops.get(position).getName());

        // The follower count is shown as a number followed by a fixed text suffix.
        holder.favView.setText(shops.get(position).getCollectionTimes() + "人关注");
        // Only an isCollected value of exactly 1 selects the followed background. Any other value
        // selects the follow background.
        if (1 == shops.get(position).getIsCollected()) {
            holder.followView.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.club_new_trend_followed));
        } else {
            holder.followView.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.club_new_trend_follow));
        }

        holder.followView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                if (userClickListener != null)
                    userClickListener.onFollowClick(position);
            }

        });

        // The introduction is shown only when it is non-null and non-empty. Otherwise the view is
        // set to GONE so it takes no space, which also clears a recycled row's old introduction.
        if (shops.get(position).getIntroduction() != null
                && shops.get(position).getIntroduction().length() > 0) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(shops.get(position).getIntroduction());
        } else {
            holder.descView.setVisibility(View.GONE);
        }

        List<ShopsByNameResult.Shops.RecommendProducts> recProducts = shops
                .get(position).getRecommendProducts();

        // A recycled row still holds the previous shop's product strip. Without clearing it first,
        // strips from earlier binds would pile up in the container.
        holder.productsLayout.removeAllViews();

        if (recProducts != null && recProducts.size() > 0) {
            // A new strip is inflated on every bind rather than kept in the holder, so the strip
            // always starts from the layout's defaults.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.activity_shop_list_item, null);

            LinearLayout shoplistProductsLayout = (LinearLayout) view
                    .findViewById(R.id.ll_shoplist_item_top);

            // The loop visits every product but skips any index above 2, so only indices 0 to 2
            // are bound, each to the strip's child at the same index. For example, 5 products fill
            // children 0, 1 and 2 and skip 3 and 4. The strip layout's first three children must
            // be ImageViews.
            for (int i = 0; i < recProducts.size(); i++) {
                // The variable is final so each thumbnail's click listener keeps its own product,
                // not the last one the loop visited.
                final ShopsByNameResult.Shops.RecommendProducts recommendProducts = recProducts
                        .get(i);

                if (i > 2) {
                    continue;
                }
                ImageView iv = (ImageView) shoplistProductsLayout
                        .getChildAt(i);
                iv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Market and ordinary products alike open the product detail screen.
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        intent.putExtra("product_id", recommendProducts.getProductID());
                        context.startActivity(intent);
                    }

                });
                getBitmapLoader().display(iv, recommendProducts.getThumbnail());
            }
            // The strip is added only when there is at least one product, so shops without
            // recommendations show an empty container.
            holder.productsLayout.addView(view);
        }

        return convertView;
    }

    private class ShoplistViewHolder {
        public RoundImageView avatarView;
        public TextView titleView;
        public TextView favView;
        public TextView followView;
        public TextView descView;
        public LinearLayout productsLayout;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.userClickListener = listener;
    }

}
