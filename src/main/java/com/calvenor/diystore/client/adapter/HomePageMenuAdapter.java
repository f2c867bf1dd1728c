/*
 * Singleton adapter for the home page classification menu. Creating it sends a classification
 * query with itself as the listener. When the result arrives, it swaps in the list and redraws;
 * until then it reports no rows.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.ClassificationsResult;

import java.util.List;

public class HomePageMenuAdapter extends ExBaseAdapter implements NetClient.OnNetResult {
	
	/**
	 * A blank 1-by-1 bitmap used as the loading and failure image for icons.
	 */
	Bitmap placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	
	List<ClassificationsResult.Classifications> classifications;
	
	private static HomePageMenuAdapter instance;
	
	public static HomePageMenuAdapter getInstance() {
		// Only the first call creates the adapter, so only that call sends the query.
		if (instance == null) {
			instance = new HomePageMenuAdapter();
		}
		return instance;
	}
	
	private HomePageMenuAdapter() {
		 RequestManager.queryClassifications(this);
	}
	
	@Override
	public int getCount() {
		return classifications == null ? 0 : classifications.size();
	}

	@Override
	public Object getItem(int position) {
		return classifications == null ? null : classifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			Context context = parent.getContext();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.menu_home_page_listview_item, null);
		}	
		
		// There is no view holder here; both views are looked up on every bind.
		TextView textView= (TextView) convertView.findViewById(R.id.classify_name);
		ImageView imgView = (ImageView) convertView.findViewById(R.id.classify_icon);
		
		if (classifications != null) {
			textView.setText(classifications.get(position).getName());
			String thumbUrl = classifications.get(position).getImg();
			// The scale is density divided by three, e.g. 1.0 at density 3.0.
			getBitmapLoader().display(imgView, thumbUrl, placeholder, placeholder, ScreenUtils.getDensity() / 3.0F);
		}		
		
		return convertView;
	}

	
	
	@Override
	public void onNetSuccess(Object result) {
		// The result is cast to ClassificationsResult, and its list replaces the old one without
		// merging.
		classifications = ((ClassificationsResult) result).getClassifications();
		this.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
		
	}
}
