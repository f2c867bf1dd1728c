/*
 * Backs the settings list with SettingActivity's menuItems strings, using the position itself as
 * the item id. An empty or null entry renders as a divider row, and any other entry renders as a
 * row titled with that string.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvenor.diystore.R;

class SettingAdapter extends BaseAdapter
{
    final SettingActivity activity;

    SettingAdapter(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.menuItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.menuItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View itemView;
        // TextUtils.isEmpty is true for both null and "". Each call inflates a new view instead of
        // reusing convertView, so a recycled divider is never reused as a title row or the
        // reverse.
        if (TextUtils.isEmpty(activity.menuItems.get(position)))
        {
            itemView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_view_divider, null);
        }
        else
        {
            itemView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.seting_listview_item, null);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_setting_title);
            tvTitle.setText(activity.menuItems.get(position));
        }
        return itemView;
    }

}
