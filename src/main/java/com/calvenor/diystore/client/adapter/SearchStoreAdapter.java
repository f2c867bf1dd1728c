/*
 * Renders shop search results. Each row shows the shop's brand image, name, collection count and
 * introduction, plus up to three recommended product thumbnails made clickable through
 * RecommendProductClickListener. The shop list starts as null, is replaced by setShops and is
 * extended by appendShops; neither call refreshes the view. Rows are recycled through a
 * SearchStoreHolder tag that keeps the three thumbnail views in a list.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.result.ShopsByNameResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载并显示店铺列表
 */
public class SearchStoreAdapter extends ExBaseAdapter {


    /**
     * Null until setShops is called, and getCount reports 0 while it is null.
     */
    List<ShopsByNameResult.Shops> shops;

    public SearchStoreAdapter() {
    }

    @Override
    public int getCount() {
        return shops != null ? shops.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return shops != null ? shops.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchStoreHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.store_list_item, null);

            holder = new SearchStoreHolder();
            // Thumbnail views are kept in layout order, so recommended product i fills slot i.
            holder.introImages.add((ImageView) convertView.findViewById(R.id.iv_store_intro1));
            holder.introImages.add((ImageView) convertView.findViewById(R.id.iv_store_intro2));
            holder.introImages.add((ImageView) convertView.findViewById(R.id.iv_store_intro3));

            holder.brandImage = (ImageView) convertView.findViewById(R.id.iv_store_brand);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.collectionTimesText = (TextView) convertView.findViewById(R.id.tv_store_collection_times);
            holder.introductionText = (TextView) convertView.findViewById(R.id.tv_store_introduction);
            holder.collectButton = convertView.findViewById(R.id.iv_store_collect_btn);
            convertView.setTag(holder);
        } else {
            holder = (SearchStoreHolder) convertView.getTag();
        }

        List<ShopsByNameResult.Shops.RecommendProducts> recommendProducts = shops.get(position).getRecommendProducts();
        // Every slot is cleared first, because a recycled row may still hold the previous shop's
        // images and listeners.
        for (ImageView introImage : holder.introImages) {
            introImage.setImageDrawable(null);
            introImage.setOnClickListener(null);
        }
        if (recommendProducts != null) {
            // Fills the smaller of 3 and the product count. With two products, slots 1 and 2 are
            // set and slot 3 stays blank with no listener; a null product also leaves its slot
            // blank.
            for (int i = 0; i < holder.introImages.size() && i < recommendProducts.size(); i++) {
                ShopsByNameResult.Shops.RecommendProducts product = recommendProducts.get(i);
                if (product != null) {
                    getBitmapLoader().display(holder.introImages.get(i), product.getThumbnail());
                    // The listener gets the product and the parent view, not the row position.
                    holder.introImages.get(i).setOnClickListener(new RecommendProductClickListener(this, product, parent));
                }
            }
        }

        // Brand, name, collection count, introduction and collect listener are set for every shop.
        getBitmapLoader().display(holder.brandImage, shops.get(position).getBrand());
        holder.nameText.setText(shops.get(position).getName());
        // The count is followed by 人收藏, so 12 becomes 12人收藏.
        holder.collectionTimesText.setText(shops.get(position).getCollectionTimes() + "人收藏");
        holder.introductionText.setText(shops.get(position).getIntroduction());
        // This listener holds only the adapter, so it carries no shop or position.
        holder.collectButton.setOnClickListener(new StoreCollectClickListener(this));


        return convertView;
    }

    public void setShops(List<ShopsByNameResult.Shops> shops) {
        this.shops = shops;
    }

    /**
     * setShops must already have been given a modifiable list; the new shops are added to that
     * same list.
     */
    public void appendShops(List<ShopsByNameResult.Shops> shops) {
        this.shops.addAll(shops);
    }

    private class SearchStoreHolder {
        List<ImageView> introImages = new ArrayList<>();

        public ImageView brandImage;
        public TextView nameText;
        public TextView collectionTimesText;
        public TextView introductionText;
        public View collectButton;

        public SearchStoreHolder() {}
    }
}
