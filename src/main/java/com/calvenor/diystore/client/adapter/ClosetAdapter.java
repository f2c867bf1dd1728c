/*
 * Feeds a grid of image thumbnails followed by one extra "add" cell. getCount is the item count
 * plus one, and position items.size() is the add cell. Each cell is a square ImageView reused
 * through convertView. Its click listener is set again on every bind, so it reports the position
 * now shown.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.net.result.DesignForumTopicsResult;

import java.util.ArrayList;
import java.util.List;

public class ClosetAdapter extends ExBaseAdapter {

    Context context;
    OnItemClickListener itemClickListener;
    List<DesignForumTopicsResult.Images> items = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onAddClick();
    }

    public ClosetAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<DesignForumTopicsResult.Images> items) {
        // Replaces the list reference without notifying, so the caller has to call
        // notifyDataSetChanged for the grid to redraw.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size() + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imgview;
        if (convertView == null) {
            imgview = new ImageView(context);
            // The side is a fixed fraction of the screen width: a 1080 px wide screen gives
            // (int)(1080 / 4.5) = 240 px.
            int size = (int) (ScreenUtils.getScreenWidth() / 4.5);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, size);
            imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgview.setLayoutParams(params);
        } else {
            imgview = (ImageView) convertView;
        }
        // With an empty list the only cell is position 0, and that is the add cell.
        if (position == items.size()) {
            imgview.setImageDrawable(context.getResources().getDrawable(R.drawable.add_material));
            imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onAddClick();
                    }
                }
            });
        } else {
            // Uses the thumbnail when it is non-null and non-empty, and the original image
            // otherwise.
            if (items.get(position).getThumbnail() != null && !"".equals(items.get(position).getThumbnail())) {
                getBitmapLoader().display(imgview, items.get(position).getThumbnail());
            } else {

                getBitmapLoader().display(imgview, items.get(position).getOriginalImage());
            }

            imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return imgview;
    }
}
