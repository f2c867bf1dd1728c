/*
 * Shows a shop's design products as list rows whose state label and three action buttons depend on
 * each product's status code. getView reuses row views through a ViewHolder stored as the view
 * tag. It wires every clickable part to a listener object built from this adapter and the row
 * position. Callers fill the list returned by getProducts, call setMode before any row is drawn
 * because getView compares mode directly, and may register an OnItemClickListener. Mode "4" hides
 * the action bar and sends content clicks to club-selection listeners instead.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.net.result.MyShopProductsResult;

import java.util.ArrayList;
import java.util.List;

public class WardrobeAdapter extends ExBaseAdapter {
	Context context;
	/**
	 * This is the only backing list; getProducts hands out this same instance, so rows are added
	 * or removed through it, and getCount and getView read it directly.
	 */
	List<MyShopProductsResult.Products> products;
	/**
	 * Only stored by setOnItemClickListener; getView never calls it itself, but each per-row
	 * listener object receives this adapter.
	 */
	OnItemClickListener listener;
	/**
	 * Compared with "4" in getView on every call.
	 */
	String mode;

	public WardrobeAdapter(Context context) {
		this.context = context;
		this.products = new ArrayList<MyShopProductsResult.Products>();
	
	}
	
	public List<MyShopProductsResult.Products> getProducts() {
		return products;
	}
	
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int arg0) {
		return products.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Read before the view is set up so every branch below can use it; the position must be
		// within the list size.
		final MyShopProductsResult.Products product = products.get(position);
		// A row is inflated and its views are looked up only once; later calls take the cached
		// holder from the recycled view's tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_club_selectdesign_item, null);
			holder = new ViewHolder();
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.iv_club_select_close);
			holder.deleteIcon = (ImageView)convertView.findViewById(R.id.iv_delete_item);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_club_select_price);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_club_select_time);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_club_select_title);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_club_select_state);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_club_select_content);
			holder.shareButton = (TextView) convertView.findViewById(R.id.rb_wardrobe_share);
			holder.uploadButton = (TextView) convertView.findViewById(R.id.rb_wardrobe_upload);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.rb_wardrobe_delete);
			holder.wardrobeLayout = (LinearLayout) convertView.findViewById(R.id.ll_wardrobe);
			holder.clubSelectLayout = (LinearLayout) convertView.findViewById(R.id.ll_club_select);
			holder.wardrobeView = convertView.findViewById(R.id.view_wardrobe);
			holder.divider1 = convertView.findViewById(R.id.view1);
			holder.divider2 = convertView.findViewById(R.id.view2);
			holder.uncensoredText=(TextView) convertView.findViewById(R.id.uncenser);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may come from a rejected (status 3) row or from mode "4", both of which
		// hide parts, so the default visibility is restored before the status is applied.
		holder.divider1.setVisibility(View.VISIBLE);
		holder.divider2.setVisibility(View.VISIBLE);
		holder.wardrobeLayout.setVisibility(View.VISIBLE);
		holder.wardrobeView.setVisibility(View.VISIBLE);
		holder.uncensoredText.setVisibility(View.GONE);
		holder.deleteIcon.setVisibility(View.GONE);
		
		// Status 0, 2, 4 and 3 each set their own label, button texts, icons and listeners; any
		// other value clears only the three button listeners.
		if (product.getStatus() == 0) {
			holder.stateText.setText("");
			
			holder.shareButton.setText("分享设计");
			holder.shareButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_share),
								null, null, null);
			holder.shareButton.setOnClickListener(new ShareDesignClickListener(this,position));
			
			holder.deleteButton.setText("删除设计");
			holder.deleteButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_delete), null, null, null);
			holder.deleteButton.setOnClickListener(new DeleteDesignClickListener(this,position));
			holder.uploadButton.setText("上架设计");
			holder.uploadButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_upload), null, null, null);
			holder.uploadButton.setOnClickListener(new UploadDesignClickListener(this,position));
			
		} else if (product.getStatus() == 2) {
			// For status 2 the middle button no longer deletes and acts as a recommend toggle.
			holder.stateText.setText("已上线");
			
			holder.shareButton.setText("分享设计");
			holder.shareButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_share),
								null, null, null);
			holder.shareButton.setOnClickListener(new ShareOnlineClickListener(this,position));
			
			holder.deleteButton.setText("推荐设计");
			
			// The icon always reflects isRecommended, whether or not the button can be clicked.
			if (product.getIsRecommended() == 1) {
				holder.deleteButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_like),null, null, null);
			} else {
				holder.deleteButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_unlike),null, null, null);
			}
			// Only public products get a recommend or cancel action, chosen by the current
			// isRecommended value (0 recommends, anything else cancels).
			if (product.getIsPublic() == 1) {
				if (product.getIsRecommended() == 0) {
					holder.deleteButton.setOnClickListener(new RecommendClickListener(this,position));
				} else {
					holder.deleteButton.setOnClickListener(new CancelRecommendClickListener(this,position));
				}
			} else {
				// Clears the listener a recycled view may still carry from another row, leaving
				// the button inert.
				holder.deleteButton.setOnClickListener(null);
			}
				
			holder.uploadButton.setText("下架设计");
			holder.uploadButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_download), null, null, null);
			holder.uploadButton.setOnClickListener(new DownloadClickListener(this,position));
		} else if (product.getStatus() == 4 ) {
			holder.stateText.setText("已下线");
			
			holder.shareButton.setText("编辑设计");
			holder.shareButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_edit),
								null, null, null);
			holder.shareButton.setOnClickListener(new EditDesignClickListener(this,position));
			
			holder.deleteButton.setText("删除设计");
			holder.deleteButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_delete), null, null, null);
			holder.deleteButton.setOnClickListener(new DeleteOfflineClickListener(this,position));
			holder.uploadButton.setText("上架设计");
			holder.uploadButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(R.drawable.warobe_upload), null, null, null);
			holder.uploadButton.setOnClickListener(new UploadOfflineClickListener(this,position));	
		}else if (product.getStatus() == 3) {
			// 审核未通过：隐藏操作栏，显示删除图标和提示
			holder.stateText.setText("审核未通过");
			// For a rejected product the dividers and action bar are hidden, and only the delete
			// icon and the rejection text take clicks.
			holder.divider1.setVisibility(View.GONE);
			holder.divider2.setVisibility(View.GONE);
			holder.wardrobeLayout.setVisibility(View.GONE);
			holder.uncensoredText.setVisibility(View.VISIBLE);
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.deleteIcon.setOnClickListener(new DeleteRejectedClickListener(this,position));
			holder.uncensoredText.setOnClickListener(new RejectedTextClickListener(this,position));
		} else {
			// Labels and icons keep whatever the reused view showed before; only the click
			// handlers are removed.
			holder.stateText.setText("");
			holder.shareButton.setOnClickListener(null);
			holder.deleteButton.setOnClickListener(null);
			holder.uploadButton.setOnClickListener(null);
		}
		
		// The thumbnail is loaded through the bitmap loader that the base adapter supplies.
		getBitmapLoader().display(holder.thumbnail, product.getThumbnail());
		holder.priceText.setText("￥" + product.getPrice());
		
		// createTime is parsed by DateUtils into a timestamp, which is then formatted with the
		// pattern "MM-dd".
		long helixTime = DateUtils.parseDateTime(product.getCreateTime());
		
		holder.timeText.setText(DateUtils.formatRelativeTime(helixTime, "MM-dd"));
		
		holder.titleText.setText(product.getTitle());
		
		// These are set after the status branch, for every status.
		holder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, position));
		holder.contentLayout.setOnClickListener(new ItemContentClickListener(this, position));
		
		// Must come after the generic content listener above, because in mode "4"
		// ClubContentClickListener replaces ItemContentClickListener on the same view.
		if(mode.equals("4")){
			holder.wardrobeLayout.setVisibility(View.GONE);
			holder.clubSelectLayout.setOnClickListener(new ClubSelectClickListener(this,position));
			
			holder.contentLayout.setOnClickListener(new ClubContentClickListener(this,position));
			
		}
		return convertView;
	}

	
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * One callback per row action; each receives the row position that the listener object
	 * captured in getView.
	 */
	public interface OnItemClickListener {
		public void onShareClick(int position);
		public void onDeleteClick(int position);
		public void onUploadClick(int position);
		public void onRecommendClick(int position);
		public void onRejectedDeleteClick(int position);
		public void onCancelRecommendClick(int position);
		public void onDownloadClick(int position);
		public void onEditClick(int position);
	}

	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView thumbnail,deleteIcon;
		TextView priceText,timeText,titleText,stateText, uncensoredText;
		RelativeLayout contentLayout;
		TextView shareButton, uploadButton, deleteButton;
		LinearLayout wardrobeLayout,clubSelectLayout;
		View wardrobeView;
		View divider1,divider2;
	}

}
