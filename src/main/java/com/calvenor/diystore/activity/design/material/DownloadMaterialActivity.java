/*
 * Shows downloadable materials in four swipeable tabs, with indexes 0 to 3 standing for pattern,
 * border, effect and font. Each tab's fragment gets its own DownloadMaterialAdapter and a
 * DownloadTabListener carrying the tab index. loadCategory, loadCategoryPage and
 * loadCategoryKeyword all lead to queryResources, which maps the tab index to a resource type and
 * asks RequestManager for one page; the results go to a ResourcePageCallback. The right navigation
 * button opens ManageMaterialActivity on the current tab, and an OK result from it makes every
 * adapter reload its downloaded items.
 */
package com.calvenor.diystore.activity.design.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.DownloadMaterialAdapter;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.SlideTabFragment;
import com.calvenor.diystore.common.widgets.SlideTabViewPager;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.SystemResourcesResult;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.util.ArrayList;
import java.util.List;

public class DownloadMaterialActivity extends BaseActivity implements View.OnClickListener {
    private final int defaultType = 1;
    String keyword = "";
    /**
     * One entry per tab, in tab index order, each starting at 1.
     */
    int []pageFlags = new int[] {1, 1, 1, 1};
    
    ArrayList<SlideTabFragment> fragments;
    List<DownloadMaterialAdapter> adapters;
    /**
     * One result list per tab, in the same index order as adapters.
     */
    List<List<Resources>> resourceLists;
    SlideTabViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_material);
        initViews();
    }

    private void initViews() {
        NavigationBar nb = (NavigationBar) findViewById(R.id.nb_download_material);
        nb.setOnRightClickListener(this);
        
        viewPager = (SlideTabViewPager) findViewById(R.id.stvp_download_material);
        
        // Four adapters, one per tab index 0 to 3, each given its index.
        adapters = new ArrayList<DownloadMaterialAdapter>();
        for (int i = 0; i < 4; i++) {
            DownloadMaterialAdapter adapter = new DownloadMaterialAdapter(DownloadMaterialActivity.this, i);
            adapters.add(adapter);
        }
        
        // Only tab index 0 gets a click listener. pageChangeListener is set by a field
        // initializer, so it already exists when onCreate runs.
        viewPager.setOnTabClickListener(0, pageChangeListener);
        
        resourceLists = new ArrayList<List<Resources>>();
        for (int i = 0; i < 4; i++) {
            List<Resources> resources = new ArrayList<SystemResourcesResult.Resources>();
            resourceLists.add(resources);
        }
        
        // Must run after the adapters are built, because bindFragments reads them.
        bindFragments(viewPager);
    }

    private void bindFragments(SlideTabViewPager viewPager) {
        fragments = new ArrayList<SlideTabFragment>();
        Fragment[] rawFragments = viewPager.getFragmentList();
        // Binds the smaller of the fragment count and four; any extra fragments get no adapter or
        // listener.
        for (int i = 0; i < rawFragments.length && i < adapters.size(); i++) {
            SlideTabFragment f = (SlideTabFragment) rawFragments[i];
            fragments.add(f);

            f.setAdapter(adapters.get(i));
            f.setListener(new DownloadTabListener(this, i));
        }
    }
    
    View.OnClickListener pageChangeListener = new PatternFilterClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_bar_right_txt:
                Intent gotoManage = new Intent(DownloadMaterialActivity.this,
                        ManageMaterialActivity.class);
                // The manage screen opens on the same tab index the user is viewing.
                gotoManage.putExtra("init_page_index_key",
                        viewPager.getCurrentItem());
                // Request code 1 is the only code that onActivityResult acts on.
                startActivityForResult(gotoManage, 1);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the adapters as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            for (DownloadMaterialAdapter adapter : adapters) {
                adapter.reloadDownloaded();
            }
        }
    }
    
    void loadCategory(int curPage) {
        // Opening a category always requests page 1 with no keyword.
        loadCategoryPage(curPage, 1);
    }
    
    void loadCategoryPage(int curPage, int nextPage) {
        final int futurePage = nextPage;
        queryResources(curPage, "", futurePage);
    }
    
    void loadCategoryKeyword(int curPage, String keyword) {
        // A keyword search restarts at page 1.
        queryResources(curPage, keyword, 1);
    }
    
    final void queryResources(final int curPage, final String searchContent, final int futurePage) {
        // A page index outside 0 to 3 leaves the type as an empty string, and the request is still
        // sent with it.
        String type = "";
        if (curPage == 0) {
            type = ResourceType.PATTERN;
        } else if (curPage == 1) {
            type = ResourceType.BORDER;
        } else if (curPage == 2) {
            type = ResourceType.EFFECT;
        } else if (curPage == 3) {
            type = ResourceType.FONT;
        }

        // The page number is sent as a string, and the callback is given both the tab index and
        // the requested page so it can place the results.
        RequestManager.querySystemResources(type, searchContent, String.valueOf(futurePage),
                new ResourcePageCallback(this, curPage, futurePage));
    }
}
