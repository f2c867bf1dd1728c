/*
 * Pager adapter that builds one image page per URL and registers each page with the
 * JazzyViewPager. setData supplies the URLs plus a parallel list of cache keys. Cached bitmaps for
 * those keys serve as placeholders while the full images load.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.widgets.JazzyViewPager;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class JazzyPagerAdapter extends PagerAdapter {

	private JazzyViewPager viewPager;
	/**
	 * Entries are read by position as String cache keys; this list may be shorter than urls.
	 */
	List<Object> cachedImages;
	List<String> urls;
	
	public JazzyPagerAdapter(JazzyViewPager viewPager) {
		this.viewPager = viewPager;
	}
	
	public void setData(List<Object> images, List<String> urls) {
		cachedImages = images;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
    public int getItemPosition(Object object) {
        // force the pages to be recreated every time the data changes
		return PagerAdapter.POSITION_NONE;
    }

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.jazzy_pager_item, null);
		
		ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_jazzy_pager_item);
		// A loader is created for each page, showing the default commodity image while loading and
		// on failure.
		FinalBitmap finalBitmap = FinalBitmap.create(JdcApplication.getAppContext());
		finalBitmap.configLoadingImage(R.drawable.commodity_default);
		finalBitmap.configLoadfailImage(R.drawable.commodity_default);
		String url = urls.get(position);
		// Order of preference: the URL's own cached bitmap, then loading the URL with the cached
		// entry at the same position as placeholder, then loading it with the default images.
		Bitmap bitmap = finalBitmap.getBitmapFromCache(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else if (position < cachedImages.size()) {
			String cachedImage = (String) cachedImages.get(position);
			Bitmap cachedBitmap = finalBitmap.getBitmapFromCache(cachedImage);
			
			if (cachedBitmap != null) {
				
				finalBitmap.display(imageView, url, cachedBitmap, cachedBitmap);
			} else {
				finalBitmap.display(imageView, url);
			}
		} else {
			finalBitmap.display(imageView, url);
		}

		container.addView(itemView);
		// Hands the page and its position to the pager, then returns the page as the key that
		// isViewFromObject compares.
		viewPager.setPageView(itemView, position);
		return itemView;
	}
}
