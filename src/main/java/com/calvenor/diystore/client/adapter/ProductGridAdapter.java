/*
 * Fills a grid with the products of one shop. Each cell shows the product's thumbnail, like count
 * and title, plus the shop owner's head image, nickname and verified badge, all taken from the
 * single shopInfo. Products and shop info are set separately and both start as new, non-null
 * objects. Rows are recycled through a ProductGridHolder stored in the view's tag.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.result.OtherShopBasicInfoResult;
import com.calvenor.diystore.net.result.ProductsResult;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends ExBaseAdapter {
    Context context;
    List<ProductsResult.Products> products;
    /**
     * One shop's info is shared by every cell, so all cells show the same head image, nickname and
     * badge.
     */
    OtherShopBasicInfoResult shopInfo;

    /**
     * Stores the list by reference; later changes to it are what getCount and getView see.
     */
    public void setProducts(List<ProductsResult.Products> products) {
        this.products = products;
    }

    public void setShopInfo(OtherShopBasicInfoResult shopInfo) {this.shopInfo = shopInfo;}

    public ProductGridAdapter(Context context){
        this.context = context;
        products = new ArrayList<ProductsResult.Products>();
        shopInfo = new OtherShopBasicInfoResult();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductGridHolder holder;
        final ProductsResult.Products product = products.get(position);
        // Inflates and looks up the views only for a new cell; a recycled cell gets its holder
        // back from the tag.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.shop_other_list_item, null);
            holder = new ProductGridHolder();
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_other_product_img);
            holder.userHeadImage = (RoundImageView) convertView.findViewById(R.id.iv_other_userhead_img);
            holder.likeImage = (ImageView) convertView.findViewById(R.id.iv_other_product_like);
            holder.verifyImage = (ImageView) convertView.findViewById(R.id.iv_other_verify);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_other_username);
            holder.productNumView = (TextView) convertView.findViewById(R.id.tv_other_product_num);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_other_product_content);
            convertView.setTag(holder);
        }else{
            holder = (ProductGridHolder) convertView.getTag();
        }
        // Both images are rebound on every call so that a recycled cell does not keep a previous
        // product's thumbnail.
        getBitmapLoader().display(holder.productImage, product.getThumbnail());
        getBitmapLoader().display(holder.userHeadImage, shopInfo.getUserHeadImage());

        holder.nicknameView.setText(shopInfo.getNickName());
        holder.productNumView.setText(product.getLikedCount());
        holder.contentView.setText(product.getTitle());

        // Only an authentication flag of exactly 1 shows the badge; any other value, including 0,
        // hides it with GONE so it takes no space.
        int attention = shopInfo.getIsAuthentication();
        if (attention == 1) {
            holder.verifyImage.setVisibility(View.VISIBLE);
        }else{
            holder.verifyImage.setVisibility(View.GONE);
        }

        // A fresh ProductClickListener for this product replaces the one left from the cell's
        // earlier product.
        holder.productImage.setOnClickListener(new ProductClickListener(this, product));
        return convertView;
    }

    private class ProductGridHolder{
        ImageView productImage;
        RoundImageView userHeadImage;
        ImageView likeImage;
        ImageView verifyImage;
        TextView nicknameView;
        TextView productNumView;
        TextView contentView;
    }
}
