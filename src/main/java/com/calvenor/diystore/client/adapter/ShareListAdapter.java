/*
 * Adapts a caller-supplied list of share targets, each a title with an icon resource id, into rows
 * of icon and text. The list passed to the constructor is kept as it is. It must not be null,
 * since getCount reads its size directly.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;

import java.util.List;

public class ShareListAdapter extends ExBaseAdapter {

    List<ShareListItem> items;

    /**
     * Plain value pair: a display title and a drawable resource id.
     */
    public static class ShareListItem {
        public String title;
        public int iconRes;

        public ShareListItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    /**
     * Keeps the given list without copying, so later changes to it show on the next refresh.
     */
    public ShareListAdapter(List<ShareListItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareListHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.share_list_item, null);

            holder = new ShareListHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_share_list_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.iv_share_list_text);

            convertView.setTag(holder);
        } else {
            holder = (ShareListHolder) convertView.getTag();
        }

        // iconRes goes to setImageResource, so it must be a drawable resource id.
        holder.icon.setImageResource(items.get(position).iconRes);
        holder.textView.setText(items.get(position).title);

        return convertView;
    }

    private class ShareListHolder {
        public ImageView icon;
        public TextView textView;
    }
}
