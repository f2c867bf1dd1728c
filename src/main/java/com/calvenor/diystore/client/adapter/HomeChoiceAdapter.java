/*
 * Binds featured home-page products to list rows, each showing the product image, author avatar,
 * nickname, like count, title and a verification badge. Rows are reused through a view holder kept
 * in the tag. A tap on the product image goes to a ProductImageClickListener, which is given this
 * adapter and the bound product.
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
import com.calvenor.diystore.net.result.HomeChoicesResult;

import java.util.List;

/**
 * 首页精选商品列表
 */
public class HomeChoiceAdapter extends ExBaseAdapter{

	Context context;
	/**
	 * Read directly by getCount, getItem and getView; every position they receive indexes this
	 * list.
	 */
	List<HomeChoicesResult.Products> products;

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
		HomeChoicesResult.Products product = products.get(position);
		
		ProductViewHolder holder = null;
		// Row views are looked up once per inflated row and cached in the tag for reuse.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.shop_other_list_item, null);
			holder = new ProductViewHolder();
			holder.productImage = (ImageView) convertView.findViewById(R.id.iv_other_product_img);
			holder.headView = (RoundImageView) convertView.findViewById(R.id.iv_other_userhead_img);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_other_product_like);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.iv_other_verify);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_other_username);
			holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_other_product_num);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_other_product_content);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		
		// Both images are loaded through the shared bitmap loader, keyed by the URLs the product
		// supplies.
		getBitmapLoader().display(holder.productImage, product.getImg());

		getBitmapLoader().display(holder.headView, product.getHeadImage());
		
		holder.nickNameView.setText(product.getNickName());
		
		holder.likeCountView.setText(product.getLikedCount());
		
		holder.contentView.setText(product.getTitle());
		
		// The badge shows only when verifiedAccount equals 1.
		if(product.getverifiedAccount() == 1){
			holder.verifiedIcon.setVisibility(View.VISIBLE);
		}else{
			holder.verifiedIcon.setVisibility(View.GONE);
		}
		
		// Replaced on each bind so a reused row's image points at the product now shown.
		holder.productImage.setOnClickListener(new ProductImageClickListener(this, product));
		
		return convertView;
	}
	
	private class ProductViewHolder{
		ImageView productImage;
		ImageView likeIcon;
		RoundImageView headView;
		TextView nickNameView;
		TextView likeCountView;
		TextView contentView;
		ImageView verifiedIcon;
	}


}
