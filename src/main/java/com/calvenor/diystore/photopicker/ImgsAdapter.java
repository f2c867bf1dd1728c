/*
 * Backs a grid of image paths, each cell showing a thumbnail and a check box. As in
 * ImgFileListAdapter, getView inflates a cell once per position, keeps it in views and returns it
 * on later calls. Thumbnails load through Util.loadBitmap and are cached by position in the public
 * bitmaps array. Every call also reattaches a click listener that forwards the view, the position
 * and the cell's check box to the OnItemClickClass given at construction.
 */
package com.calvenor.diystore.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.calvenor.diystore.R;

import java.util.ArrayList;
import java.util.List;

public class ImgsAdapter extends BaseAdapter {

    Context context;
    List<String> paths;
    public Bitmap[] bitmaps; //The thumbnails of the images, by position.
    OnItemClickClass listener;
    Util imageLoader;
    List<View> views;
    private int lastPosition = -1;

    public ImgsAdapter(Context context, List<String> paths, OnItemClickClass listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
        // Indexed by position and sized once, so paths must keep its length for the adapter's
        // life.
        bitmaps = new Bitmap[paths.size()];
        imageLoader = new Util(context);
        views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View viewItem;
        ImageViewHolder holder = null;
        if (position == lastPosition || position < lastPosition) {
            viewItem = views.get(position);
            holder = (ImageViewHolder) viewItem.getTag();
        } else {
            // lastPosition jumps straight to position, while the new view goes to index
            // views.size(). So views.get(position) finds the right view only if positions arrive
            // in order without gaps, for example 0, 1, 2.
            lastPosition = position;
            viewItem = LayoutInflater.from(context).inflate(R.layout.imgsitem, null);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) viewItem.findViewById(R.id.imageView1);
            holder.checkBox = (CheckBox) viewItem.findViewById(R.id.checkBox1);
            viewItem.setTag(holder);
            views.add(viewItem);
        }

        // A failed or empty decode never calls back, so bitmaps[position] stays null and the next
        // getView for this position starts another load.
        if (bitmaps[position] == null) {
            //启动LoadBitAsynk并执行，回调ImgClallBackLisner
            imageLoader.loadBitmap(holder.imageView, new ImgClallBackLisner(position), paths.get(position));
        } else {
            holder.imageView.setImageBitmap(bitmaps[position]);
        }

        viewItem.setOnClickListener(new ItemClickListener(position, holder.checkBox));
        return viewItem;
    }

    class ItemClickListener implements View.OnClickListener {

        int position;
        CheckBox checkBox;

        public ItemClickListener(int position, CheckBox checkBox) {
            this.position = position;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            // The check box is not toggled here; changing its state is left to the listener.
            if (paths != null && listener != null) {
                listener.onItemClick(v, position, checkBox);
            }
        }
    }


    public interface OnItemClickClass {
        public void onItemClick(View v, int Position, CheckBox checkBox);
    }

    public class ImgClallBackLisner implements ImgCallBack {
        int position;

        public ImgClallBackLisner(int position) {
            this.position = position;
        }

        @Override
        public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
            bitmaps[position] = bitmap;
            imageView.setImageBitmap(bitmap);
        }
    }

    class ImageViewHolder {
        CheckBox checkBox;
        ImageView imageView;
    }
}
