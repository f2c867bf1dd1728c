/*
 * A fragment that shows a pull-to-refresh grid. Its adapter and refresh mode can be set before or
 * after its view exists: they are stored in fields and applied in bindViews, or applied directly
 * once the views exist. The refresh and last-item events go to helper listeners built with this
 * fragment. Once the views are bound, a listener set earlier is told through onViewReady.
 */
package com.calvenor.diystore.common.widgets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.calvenor.diystore.R;

/**
 * Fragment of slide tab view
 */
public class SlideTabFragment extends Fragment {

	/**
	 * pull to refresh grid view
	 */
	private PullToRefreshGridViewWithHeaderAndFooter pullToRefresh;
	
	/**
	 * grid view
	 */
	private GridViewWithHeaderAndFooter gridView;
	
	/**
	 * adapter
	 */
	private BaseAdapter adapter;
	
	/**
	 * listener of loading events
	 */
	SlideTabListener listener;
	
	/**
	 * mode of pull to refresh
	 */
	private PullToRefreshBase.Mode mode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.pull_to_refresh_content_view2,
				container, false);

		bindViews(view);

		return view;
	}

	/**
	 * Bind views
	 * 
	 * @param view view
	 */
	private void bindViews(View view) {
		pullToRefresh = (PullToRefreshGridViewWithHeaderAndFooter) view
				.findViewById(R.id.classify_content_pull_refresh_scrollview);
		// Applies a mode set before the view existed; otherwise the view keeps its layout default.
		if(mode != null) {
			pullToRefresh.setMode(mode);
		}
		gridView = pullToRefresh.getRefreshableView();
		if(adapter != null) {
			gridView.setAdapter(adapter);
		}
		// The helpers get the fragment itself rather than the listener, so a listener set later is
		// still the one they can reach.
		pullToRefresh.setOnRefreshListener(new SlideTabRefreshListener(this));
		pullToRefresh
				.setOnLastItemVisibleListener(new SlideTabLastItemListener(this));
		// Only a listener set before onCreateView receives onViewReady; one set afterwards misses
		// it.
		if(listener != null) {
			listener.onViewReady();
		}
	}

	/**
	 * Set adapter of gridview
	 * 
	 * @param adapter adapter
	 *            
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// Before the view exists, the adapter is only stored and bindViews attaches it later.
		if(gridView != null) {
			gridView.setAdapter(adapter);
		}
	}
	
	/**
	 * complete refresh
	 */
	public void completeRefresh(){
		// Requires the view to be created: pullToRefresh is null until onCreateView runs.
		pullToRefresh.onRefreshComplete();
	}
	
	/**
	 * set listener
	 */
	public void setListener(SlideTabListener listener) {
		this.listener = listener;
	}
	
	public void setMode(PullToRefreshBase.Mode mode) {
		this.mode = mode;
		// The mode is stored in any case so a view created later gets it.
		if(pullToRefresh != null) {
			pullToRefresh.setMode(mode);
		}
	}
	
	public interface SlideTabListener {
		public void onRefresh();
		public void onLoadMore();
		public void onViewReady();
	}
	
}
