/*
 * Adapts a list of HomeResourcesResult.ChoiceResult products into grid cells showing image, title,
 * price and like count. Callers fill the list through addProduct, setProducts or clearProducts,
 * and none of these notifies the view, so the caller must refresh it. Each bind attaches two
 * listeners that carry the position, one on the image and one on the design button. An
 * OnItemClickListener can be stored in the package-private listener field through
 * setOnItemClickListener.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.result.HomeResourcesResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供在产品列表GridView中展示产品图片和价格的列表数据
 */
public class ProductsGridViewAdapter extends ExBaseAdapter {
    /**
     * Rows are inflated from this constructor context, not from the parent's context.
     */
    private Context context;
    private List<HomeResourcesResult.ChoiceResult> products;

    public ProductsGridViewAdapter(Context context) {
        this.context = context;
        products = new ArrayList<>();
    }

    public void addProduct(HomeResourcesResult.ChoiceResult product){
        products.add(product);
    }

    /**
     * Replaces the list reference without copying, so later addProduct and clearProducts calls
     * change the caller's list.
     */
    public void setProducts(List<HomeResourcesResult.ChoiceResult> products) {
        this.products = products;
    }

    /**
     * Returns the internal list itself; changes made through it show on the next refresh.
     */
    public List<HomeResourcesResult.ChoiceResult> getProducts() {
        return products;
    }

    public void clearProducts() {
        products.clear();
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
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.home_page_grid_item,null);
            holder = new ProductGridHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_grid_item_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_grid_item_title);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_grid_item_price);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.tv_grid_item_like_count);
            holder.designButton = (ImageView) convertView.findViewById(R.id.iv_grid_item_design_btn);
            convertView.setTag(holder);
        } else {
            holder = (ProductGridHolder) convertView.getTag();
        }

        getBitmapLoader().display(holder.image, products.get(position).getImg());
        holder.titleText.setText(products.get(position).getTitle());
        // Price gets a ￥ prefix, so a price of 99 becomes ￥99.
        holder.priceText.setText("￥" + products.get(position).getPrice());
        holder.likeCountText.setText(products.get(position).getLikedCount());
        // New listeners on every bind carry the current position, so recycled cells report the
        // right row.
        holder.image.setOnClickListener(new ProductsGridImageClickListener(this, position));
        holder.designButton.setOnClickListener(new ProductsGridDesignButtonClickListener(this, position));

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class ProductGridHolder {
        public ImageView image;
        public TextView titleText;
        public TextView priceText;
        public TextView likeCountText;
        public ImageView designButton;
    }

    /**
     * Two callbacks, each given a row position.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
        void onDesignClick(int pos);
    }

    /**
     * Package-private, and null until setOnItemClickListener is called.
     */
    OnItemClickListener listener;
}
