/*
 * Lists materials for management in the tabs of a slide view pager, with one NormalMaterialAdapter
 * per fragment and pull-to-refresh turned off. The right navigation button toggles an edit mode.
 * Each toggle switches the title and button text, shows or hides the delete board, and passes the
 * mode to every adapter. The delete button asks every adapter to delete its selection.
 */
package com.calvenor.diystore.activity.design.material;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.NormalMaterialAdapter;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.SlideTabFragment;
import com.calvenor.diystore.common.widgets.SlideTabViewPager;

import java.util.ArrayList;
import java.util.List;

public class ManageMaterialActivity extends BaseActivity implements View.OnClickListener {
    ArrayList<SlideTabFragment> fragments;
    List<NormalMaterialAdapter> adapters;
    NavigationBar navigationBar;
    View deleteBoard;
    /**
     * Starts off and is flipped by each tap on the right navigation button.
     */
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_material);
        initViews();
    }

    private void initViews() {
        navigationBar = (NavigationBar) findViewById(R.id.nb_manage_material);
        navigationBar.setOnRightClickListener(this);

        findViewById(R.id.tv_manage_material_delete_btn).setOnClickListener(this);

        deleteBoard = findViewById(R.id.rl_manage_material_delete_board);

        bindFragments((SlideTabViewPager) findViewById(R.id.stvp_manage_material));
    }

    private void bindFragments(SlideTabViewPager viewPager) {
        fragments = new ArrayList<SlideTabFragment>();
        Fragment[] rawFragments = viewPager.getFragmentList();

        adapters = new ArrayList<NormalMaterialAdapter>();
        // Adapters are created first, one per fragment and each given its tab index, so the second
        // loop can pair fragment i with adapter i.
        for (int i = 0; i < rawFragments.length; i++) {
            NormalMaterialAdapter adapter = new NormalMaterialAdapter(this, i);
            adapters.add(adapter);
        }

        for (int i = 0; i < rawFragments.length; i++) {
            SlideTabFragment f = (SlideTabFragment) rawFragments[i];
            // Pull-to-refresh is turned off on every tab.
            f.setMode(PullToRefreshBase.Mode.DISABLED);

            fragments.add(f);
            f.setAdapter(adapters.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manage_material_delete_btn:
                deleteSelected();
            break;

            case R.id.navigation_bar_right_txt:
                // In edit mode the screen shows 请选择素材 with 取消; in normal mode it shows 素材管理 with
                // 编辑.
                editMode = !editMode;
                if (editMode) {
                    navigationBar.setTitle("请选择素材");
                    navigationBar.setRightText("取消");
                    deleteBoard.setVisibility(View.VISIBLE);
                } else {
                    navigationBar.setTitle("素材管理");
                    navigationBar.setRightText("编辑");
                    deleteBoard.setVisibility(View.GONE);
                }

                // Every adapter gets the new mode, not only the adapter of the visible tab.
                for (NormalMaterialAdapter adapter : adapters) {
                    adapter.setEditMode(editMode);
                }
            break;
        }
    }

    private void deleteSelected() {
        // Each tab deletes its own selection, and edit mode stays on afterwards because nothing
        // here resets it.
        for (NormalMaterialAdapter adapter : adapters) {
            adapter.deleteSelected();
        }
    }
}
