/*
 * Backs a list of image folders; each row shows a cover thumbnail plus the folder name and file
 * count, taken from one map per item. getView builds a row view once per position and keeps it in
 * views. On later calls it returns the stored view and ignores the recycled view the list passes
 * in. Thumbnails are decoded off the UI thread through Util.loadBitmap and cached in thumbnails by
 * position, so later calls reuse the cached bitmap instead of decoding again.
 */
package com.calvenor.diystore.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgFileListAdapter extends BaseAdapter {

    /**
     * Each item map is read with these three keys: the path for the cover image, and the count and
     * name for the two text views.
     */
    String pathKey = "imgpath";
    String countKey = "filecount";
    String nameKey = "filename";

    Context context;
    List<HashMap<String, String>> items;
    Bitmap[] thumbnails; //The thumbnails of cover image of the album.
    Util imageLoader;
    List<View> views;
    private int lastPosition = -1;//已创建视图的最后位置

    public ImgFileListAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
        // Sized once from items; since thumbnails is indexed by position, the list must keep that
        // size for the adapter's life.
        thumbnails = new Bitmap[items.size()];
        imageLoader = new Util(context);
        views = new ArrayList<>();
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
    public View getView(final int position, View view, ViewGroup parent) {
        FileViewHolder holder = null;
        View convertView = null;

        // Reuse depends on each new view being appended at index views.size() - 1. That index
        // equals position only when positions are first requested in order 0, 1, 2 and so on.
        if (position == lastPosition || position < lastPosition) {
            holder = (FileViewHolder) views.get(position).getTag();
            convertView = views.get(position);
        } else {
            holder = new FileViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.imgfileadapter, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.filephoto_imgview);
            holder.countView = (TextView) convertView.findViewById(R.id.filecount_textview);
            holder.nameView = (TextView) convertView.findViewById(R.id.filename_textview);
            convertView.setTag(holder);
            views.add(convertView);
            lastPosition = views.size() - 1;
        }

        holder.nameView.setText(items.get(position).get(nameKey));
        holder.countView.setText(items.get(position).get(countKey));

        if (thumbnails[position] == null) {
            //启动LoadBitAsynk并执行
            imageLoader.loadBitmap(holder.photo, new ImgCallBack() {
                @Override
                public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
                    thumbnails[position] = bitmap;
                    imageView.setImageBitmap(bitmap);
                }
            }, items.get(position).get(pathKey));
        } else {
            holder.photo.setImageBitmap(thumbnails[position]);
        }

        return convertView;
    }

    class FileViewHolder {
        public ImageView photo;
        public TextView nameView;
        public TextView countView;
    }

}
