/*
 * Shows a list of search history strings, one TextView per row. Until setHistories supplies a
 * list, the field is null, the adapter reports zero rows and getItem returns null. setHistories
 * only swaps the reference, so the caller must refresh the view.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenor.diystore.R;

import java.util.List;

/**
 * 处理搜索记录列表的适配显示
 */
public class SearchHistoryListViewAdapter extends ExBaseAdapter {

    /**
     * Shared with the caller rather than copied, and may be null.
     */
    List<String> histories;

    @Override
    public int getCount() {
        return histories != null ? histories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return histories != null ? histories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_history_list_item, null);

            holder = new SearchHistoryHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }

        // The null check keeps a bind from failing if the list was set to null after the view
        // asked for rows.
        if (histories != null) {
            holder.textView.setText(histories.get(position));
        }

        return convertView;
    }

    public void setHistories(List<String> histories) {
        this.histories = histories;
    }

    private class SearchHistoryHolder {
        public TextView textView;
    }
}
