/*
 * Feeds the six cells of the shop summary grid. titles, labels, units and icons are parallel
 * arrays indexed by cell position. getCount uses only the length of titles, so all four arrays
 * must keep the same length and order. getView always sets the icon, title and label, and sets the
 * value and unit only once shopInfo is present.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.ExBaseAdapter;
import com.calvenor.diystore.net.result.MyShopInfoResult;

public class MyStoreGridAdapter extends ExBaseAdapter {
    public String[] titles = {"我的衣柜", "出售中", "已下架", "收入", "审核未通过", "添加新品"};
    public String[] labels = {"作品数:", "出售数:", "下架数:", "收入:", "未通过:", "可上架:"};
    public String[] units = {"件", "件", "件", "元", "件", "件"};
    public int[] icons = {R.drawable.my_closet, R.drawable.sell, R.drawable.unshelve, R.drawable.income, R.drawable.unchecked, R.drawable.add_goods};
    private MyShopInfoResult shopInfo;
    private Context context;

    public MyStoreGridAdapter(MyShopInfoResult shopInfo, Context context) {
        this.shopInfo = shopInfo;
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        // The item is the position itself; cell contents come from the arrays and shopInfo.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;

        if (convertView == null) {
            // Inflating against the parent without attaching lets the grid's layout params apply
            // to the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_store_item, parent, false);
            holderView = new HolderView();
            holderView.iconView = (ImageView) convertView.findViewById(R.id.my_store_item_iv);
            holderView.nameView = (TextView) convertView.findViewById(R.id.my_store_item_name);
            holderView.labelView = (TextView) convertView.findViewById(R.id.my_store_item_content);
            holderView.valueView = (TextView) convertView.findViewById(R.id.my_store_item_content_num);
            holderView.unitView = (TextView) convertView.findViewById(R.id.my_store_item_content_t);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        if (shopInfo != null) {
            // Same order as titles. Index 3 holds 0 because the income cell shows getIncome
            // instead. For example, position 1 shows "出售数:", then getOnlineCount, then "件".
            int[] values = {
                    shopInfo.getProductTotalCount(),
                    shopInfo.getOnlineCount(),
                    shopInfo.getOfflineCount(),
                    0,
                    shopInfo.getDenyCount(),
                    shopInfo.getCanbeOnlineCount()
            };

            holderView.iconView.setBackgroundResource(icons[position]);
            holderView.nameView.setText(titles[position]);
            holderView.labelView.setText(labels[position]);
            if (position == 3) {
                holderView.valueView.setText("" + shopInfo.getIncome());
            } else {
                holderView.valueView.setText("" + values[position]);
            }
            holderView.unitView.setText(units[position]);

        } else {
            holderView.iconView.setBackgroundResource(icons[position]);
            holderView.nameView.setText(titles[position]);
            holderView.labelView.setText(labels[position]);
        }
        return convertView;
    }

    /**
     * Caches the five views of one cell so that a recycled cell skips findViewById.
     */
    public class HolderView {
        private ImageView iconView;
        private TextView nameView;
        private TextView labelView;
        private TextView valueView;
        private TextView unitView;
    }
}
