/*
 * Fragment hosting a pull-to-refresh list that forwards pull-down refreshes, and the last item
 * coming into view, to whichever of two listener kinds are set: the plain one and the one that
 * also receives this fragment. An adapter may be given before or after the view exists. Callers
 * end a refresh with finishRefresh once their data arrives.
 */
package com.calvenor.diystore.common.widgets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;

public class ListViewFragment extends Fragment {
	private PullToRefreshListView pullListView;
	private ListView listView;
	private BaseAdapter adapter;
	ListViewListener listener;
	JDXListViewListener jdxListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.pull_to_refresh_listview, container, false);
		this.setupList(view);
		return view;
		};
		
		private void setupList(View view){
			pullListView=(PullToRefreshListView) view.findViewById(R.id.ptrlv_ll);
			pullListView.setMode(PullToRefreshBase.Mode.BOTH);
			// An adapter given earlier through setAdapter is attached here, before onListReady is
			// sent, so the listener sees a list that already has its adapter.
			listView=pullListView.getRefreshableView();
			if(adapter!=null)
				listView.setAdapter(adapter);
			pullListView.setOnRefreshListener(refreshListener);
			pullListView.setOnLastItemVisibleListener(lastItemListener);
			if(listener!=null)
				listener.onListReady();
		}
		
		public void setAdapter(BaseAdapter adapter){
			this.adapter=adapter;
			// Before onCreateView the adapter is only stored, and setupList attaches it later.
			if(listView!=null)
				listView.setAdapter(this.adapter);
		}
		
		/**
		 * Each listener that is set is called in turn, the plain one first.
		 */
		PullToRefreshBase.OnRefreshListener2<ListView> refreshListener=new PullToRefreshBase.OnRefreshListener2<ListView>(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(listener!=null)
					listener.onRefresh();
				if(jdxListener!=null)
					jdxListener.onRefresh(ListViewFragment.this);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
			}
			
		};
		
		/**
		 * Loading more is triggered when the last item becomes visible, not by the pull-up
		 * gesture.
		 */
		PullToRefreshBase.OnLastItemVisibleListener lastItemListener=new PullToRefreshBase.OnLastItemVisibleListener(){

			@Override
			public void onLastItemVisible() {
				if(listener!=null)
					listener.onLoadMore();
				if(jdxListener!=null)
					jdxListener.onLoadMore(ListViewFragment.this);
			}
			
		};
		
		public void finishRefresh(){
			// pullListView is assigned in onCreateView; a reply that comes before the pager has
			// made the list has no refresh to end.
			if(pullListView!=null)
				pullListView.onRefreshComplete();
		}
		
		public void setListViewListener(ListViewListener listener){
			this.listener=listener;
		}
		
		/**
		 * Stored apart from the ListViewListener, so one of each kind can be set and both are
		 * notified of refreshes and load-more.
		 */
		public void setListViewListener(JDXListViewListener listener){
			this.jdxListener=listener;
		}
		
		public interface ListViewListener{
			public void onRefresh();
			public void onLoadMore();
			public void onListReady();
		}
		
		/**
		 * Same events as ListViewListener, each with the fragment it came from.
		 */
		public interface JDXListViewListener{
			public void onRefresh(ListViewFragment fragment);
			public void onLoadMore(ListViewFragment fragment);
			public void onRetry(ListViewFragment fragment);
		}

}
