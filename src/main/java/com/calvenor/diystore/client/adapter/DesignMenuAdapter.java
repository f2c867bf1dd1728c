/*
 * Binds a list of menu entries to grid cells, each holding an icon and a caption, and reuses the
 * view holder stored in a recycled cell's tag.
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

import java.util.List;

public class DesignMenuAdapter extends ExBaseAdapter {
	
	List<DesignMenuSourceHolder> sources;
	Bitmap placeholder;
	
	/**
	 * Caches the two child views so recycled cells skip findViewById.
	 */
	private class ViewHolder {
		public ImageView imageView;
		public TextView textView;
	}
	
	public DesignMenuAdapter(List<DesignMenuSourceHolder> sources) {
		this.sources = sources;
		// A blank 66-by-66 bitmap used as both the loading image and the failure image for URL
		// icons.
		placeholder = Bitmap.createBitmap(66, 66, Bitmap.Config.ARGB_8888);
	}
	
	@Override
	public int getCount() {
		return sources.size();
	}

	@Override
	public Object getItem(int position) {
		return sources.get(position);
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
			convertView = inflater.inflate(R.layout.design_menu_grid_item, null);
			mHolder = new ViewHolder();
			mHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			mHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// The icon is either a drawable resource id or an image URL; any other value sets no
		// image.
		Object iconObj = sources.get(position).icon;
		
		if (iconObj instanceof Integer) {
			mHolder.imageView.setImageResource((Integer) iconObj);
		} else if (iconObj instanceof String){
			String iconUrl = (String) iconObj;
			// Scales the loaded image by screen density divided by three, so a density of 3.0
			// gives 1.0 and a density of 1.5 gives 0.5.
			getBitmapLoader().display(mHolder.imageView, iconUrl, placeholder, placeholder, ScreenUtils.getDensity() / 3.0F);
		}
		
		mHolder.textView.setText(sources.get(position).text);
		return convertView;
	}
	
	/**
	 * 设计菜单数据实体类
	 */
	public static class DesignMenuSourceHolder {
		/**
		 * 图标资源
		 */
		public Object icon;
		/**
		 * 文本说明资源
		 */
		public String text;
		/**
		 * 点击时执行的事件类型标识
		 */
		public String name;
	}
}
