/*
 * Lists share targets as icon-and-label rows, one for each ShareListItemBlack passed to the
 * constructor. The list is held exactly as passed and is read on every getCount and getView. The
 * adapter keeps no Context, so the inflater comes from the parent view's context.
 */
package com.calvenor.diystore.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;

import java.util.List;

public class ShareBlackListAdapter extends ExBaseAdapter {

    /**
     * The list is stored by reference and must not be null, because getCount calls size() on it.
     */
    public ShareBlackListAdapter(List<ShareListItemBlack> items) {
        this.items = items;
    }
    
    /**
     * Being static, this class can be created without an adapter instance. iconRes must be a
     * drawable resource id, since it goes straight to setImageResource.
     */
    static public class ShareListItemBlack{
        public ShareListItemBlack(String text, int iconRes)
        {
            this.text = text;
            this.iconRes = iconRes;
        }
        public String text;
        public int iconRes;
    }

    List<ShareListItemBlack> items;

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
        ShareBlackViewHolder holder;
        // A fresh row is inflated and its views are cached in a holder on the tag. A recycled row
        // skips the lookups.
        if(convertView==null){
            LayoutInflater layoutInflater = (LayoutInflater)parent.getContext().getSystemService(parent.getContext().LAYOUT_INFLATER_SERVICE);  
            convertView = layoutInflater.inflate(R.layout.share_list_item_black, null);
            holder = new ShareBlackViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_share_list_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.iv_share_list_text);
            convertView.setTag(holder);
        }
        else
            holder = (ShareBlackViewHolder) convertView.getTag();
        // Both the icon and the text are set on every bind, so a recycled row never shows the
        // previous target's values.
        holder.iconView.setImageResource(items.get(position).iconRes);
        holder.textView.setText(items.get(position).text);
        return convertView;
    }

    private class ShareBlackViewHolder {
        public ImageView iconView;
        public TextView textView;
    }
}
