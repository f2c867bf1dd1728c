/*
 * Shows a horizontal strip of image cells. Each item is either an image URL, loaded through the
 * shared loader, or a bitmap that is set directly.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvenor.diystore.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends ExBaseAdapter {
	
	/**
	 * Starts empty so the count is zero before setItems.
	 */
	List<Object> items = new ArrayList<Object>();
	Bitmap placeholder;
	
	private class ViewHolder {
		public ImageView imageView;
	}
	
	public HorizontalListViewAdapter(Context context) {
		// The effect item background serves as the loading and failure image.
		placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.effect_item_bg);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			Context context = parent.getContext();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.effect_listview_item, null);
			mHolder = new ViewHolder();
			mHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_effect_gallery_item);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		Object item = items.get(position);
		// Empty URLs are not loaded, and items of any other type set no image.
		if (item instanceof String) {
			String url = (String) item;
			if (!TextUtils.isEmpty(url)) {
				getBitmapLoader().display(mHolder.imageView, url, placeholder, placeholder);
			}
		} else if (item instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) item;
			mHolder.imageView.setImageBitmap(bitmap);
		}
		return convertView;
	}
	
	/**
	 * Replaces the list without redrawing, so callers follow with notifyDataSetChanged; a null
	 * list makes the count zero.
	 */
	public void setItems(List<Object> items) {
		this.items = items;
	}
}
