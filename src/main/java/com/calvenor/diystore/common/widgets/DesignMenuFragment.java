/*
 * Fragment that shows a grid of four garment choices and passes the tapped item to a listener. A
 * menuType of 0 selects one fixed set of icons, labels and numeric names, and any other value
 * selects a second set. The item list is built once per fragment instance, then reused by each new
 * view and wrapped in a fresh adapter.
 */
package com.calvenor.diystore.common.widgets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.DesignMenuAdapter;
import com.calvenor.diystore.client.userinterface.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计支线菜单的Fragment
 */
@SuppressLint("ValidFragment")
public class DesignMenuFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Given only through the constructor. It chooses between the two item sets: 0 for the first
     * set, anything else for the second.
     */
    int menuType;
    DesignMenuAdapter adapter;
    /**
     * Lazily built in initGrid and kept for the life of the fragment instance.
     */
    List<DesignMenuAdapter.DesignMenuSourceHolder> sources;
    /**
     * Can stay null; if it does, item clicks are ignored.
     */
    OnMenuItemClickListener listener;

    public DesignMenuFragment(int type) {
        menuType = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it, since the fragment manager adds it to the
        // container itself.
        View v = inflater.inflate(R.layout.design_menu_content_view, container, false);
        initGrid(v);
        return v;
    }

    private void initGrid(View v) {
        GridView grid = (GridView) v.findViewById(R.id.grid_view);
        // The list is built only once, so recreating the view reuses the same holders.
        if (sources == null) {
            sources = createMenuItems();
        }


        // Each view gets a new adapter over the shared list, and the fragment also acts as the
        // grid's click handler.
        adapter = new DesignMenuAdapter(sources);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    /**
     * Pairs the icon, name and label at each index into one holder. For example, with menuType 0,
     * index 1 gives R.drawable.clothes_icon2, name "1002" and the label "V领短袖".
     */
    private List<DesignMenuAdapter.DesignMenuSourceHolder> createMenuItems() {
        List<DesignMenuAdapter.DesignMenuSourceHolder> li = new ArrayList<DesignMenuAdapter.DesignMenuSourceHolder>();
        Integer[] icons;
        String[] texts;
        int[] names;
        if (menuType == 0) {
            icons = new Integer[]{R.drawable.clothes_icon1, R.drawable.clothes_icon2, R.drawable.clothes_icon3, R.drawable.clothes_icon4};
            texts = new String[]{"圆领短袖", "V领短袖", "圆领长袖", "V领长袖"};
            // The names are numeric ids, stored in each holder as their decimal strings.
            names = new int[]{1001, 1002, 1003, 1004};
            // The arrays both hold four entries, so this builds four holders instead of returning
            // null.
            if (icons.length != texts.length) {
                li = null;
            } else {
                for (int i = 0; i < icons.length; i++) {
                    DesignMenuAdapter.DesignMenuSourceHolder s = new DesignMenuAdapter.DesignMenuSourceHolder();
                    s.icon = icons[i];
                    s.name = String.valueOf(names[i]);
                    s.text = texts[i];
                    li.add(s);
                }
            }
        } else {
            icons = new Integer[]{R.drawable.clothes_icon5, R.drawable.clothes_icon6, R.drawable.clothes_icon7, R.drawable.clothes_icon8};
            texts = new String[]{"圆领卫衣", "带帽卫衣", "拉链卫衣", "翻领卫衣"};
            names = new int[]{1005, 1006, 1007, 1008};
            if (icons.length != texts.length) {
                li = null;
            } else {
                for (int i = 0; i < icons.length; i++) {
                    DesignMenuAdapter.DesignMenuSourceHolder s = new DesignMenuAdapter.DesignMenuSourceHolder();
                    s.icon = icons[i];
                    s.name = String.valueOf(names[i]);
                    s.text = texts[i];
                    li.add(s);
                }
            }
        }

        return li;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The cast relies on the adapter's items being DesignMenuSourceHolder instances, which
            // holds for the list built in createMenuItems.
            DesignMenuAdapter.DesignMenuSourceHolder s=(DesignMenuAdapter.DesignMenuSourceHolder)parent.getItemAtPosition(position);
            listener.onMenuItemClick(s);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;

    }


}
