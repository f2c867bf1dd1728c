/*
 * Sets up a tabbed screen for the user's own materials, with one MyMaterialAdapter per fragment of
 * the slide view pager. The right navigation button toggles an edit mode that changes the title
 * and button text, shows or hides the delete board, and passes the mode to every adapter. The
 * delete button asks every adapter to delete its selection. Each adapter is also given its
 * fragment as tab listener, and the pull-to-refresh mode is not changed here.
 */
package com.calvenor.diystore.activity.design.material;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.MyMaterialAdapter;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.SlideTabFragment;
import com.calvenor.diystore.common.widgets.SlideTabViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialActivity extends BaseActivity implements View.OnClickListener {
    ArrayList<SlideTabFragment> fragments;
    List<MyMaterialAdapter> adapters;
    NavigationBar navigationBar;
    View deleteBoard;
    /**
     * Starts off and is flipped by each tap on the right navigation button.
     */
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_material);
        initViews();
    }

    private void initViews() {
        navigationBar = (NavigationBar) findViewById(R.id.nb_my_material);
        navigationBar.setOnRightClickListener(this);

        findViewById(R.id.tv_my_material_delete_btn).setOnClickListener(this);

        deleteBoard = findViewById(R.id.rl_my_material_delete_board);

        bindFragments((SlideTabViewPager) findViewById(R.id.stvp_my_material));
    }

    private void bindFragments(SlideTabViewPager viewPager) {
        fragments = new ArrayList<SlideTabFragment>();
        Fragment[] rawFragments = viewPager.getFragmentList();

        adapters = new ArrayList<MyMaterialAdapter>();
        // One adapter per fragment, each given its tab index, created before any fragment is
        // bound.
        for (int i = 0; i < rawFragments.length; i++) {
            MyMaterialAdapter adapter = new MyMaterialAdapter(this, i);
            adapters.add(adapter);
        }

        for (int i = 0; i < rawFragments.length; i++) {
            SlideTabFragment f = (SlideTabFragment) rawFragments[i];

            fragments.add(f);

            MyMaterialAdapter adapter = adapters.get(i);
            f.setAdapter(adapter);
            // Links back from adapter to fragment, after the fragment already holds the adapter.
            adapter.setTabListener(f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_material_delete_btn:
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
                for (MyMaterialAdapter adapter : adapters) {
                    adapter.setEditMode(editMode);
                }
            break;
        }
    }

    private void deleteSelected() {
        // Each tab deletes its own selection, and edit mode stays on afterwards.
        for (MyMaterialAdapter adapter : adapters) {
            adapter.deleteSelected();
        }
    }
}
