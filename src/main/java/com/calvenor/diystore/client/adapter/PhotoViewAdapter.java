/*
 * Drives a grid of picked photos followed by one trailing add tile. getCount reports the number of
 * paths plus one, and getView treats the position equal to the path count as the add tile and each
 * lower position as a photo decoded from its file path. Clicks go through AddPhotoClickListener
 * and PhotoClickListener, which are given this adapter, while the caller's OnItemClickListener is
 * held in the listener field.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.image.SafeDecode;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewAdapter extends ExBaseAdapter {
    Context context;
    /**
     * Starts empty, so the grid shows only the add tile until setPhotoPaths stores the caller's
     * list by reference.
     */
    List<String> photoPaths = new ArrayList<>();
    OnItemClickListener listener;

    public PhotoViewAdapter(Context context){
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setPhotoPaths(List<String> photoPaths){
        this.photoPaths = photoPaths;
    }

    @Override
    public int getCount() {
        // One extra slot for the add tile: three paths give four cells, with photos at positions 0
        // to 2 and the add tile at 3.
        return photoPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ImageView imageView;
        // A view is created and sized only when there is no convertView to reuse. The image and
        // click listener are set on every call.
        if (convertView == null) {
            imageView = new ImageView(context);
            // The side length is the screen width divided by 4.5 and cast down to int, so a
            // 1080-pixel-wide screen gives 240-pixel square cells.
            int width=(int)(ScreenUtils.getScreenWidth()/4.5);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    width, width);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            imageView.setLayoutParams(param);
        } else {
            imageView = (ImageView) convertView;
        }
        // The add tile is chosen by position, so it always follows the last photo.
        if(position == photoPaths.size()){
            Drawable addDrawable = context.getResources().getDrawable(R.drawable.add_material);
            imageView.setImageDrawable(addDrawable);
            imageView.setOnClickListener(new AddPhotoClickListener(this));
        }else {
            // Clears the image and listener first so that a recycled cell whose file fails to
            // decode does not keep showing or acting on its previous photo.
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
            try {
                // SafeDecode is asked for 360 by 360; a FileNotFoundException leaves the cell
                // blank and with no click handler.
                imageView.setImageBitmap(SafeDecode.decodeFile(photoPaths.get(position),360, 360));
                imageView.setOnClickListener(new PhotoClickListener(this, position));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return imageView;
    }

    public interface OnItemClickListener{
        void onAddClick();
        void onItemClick(int position);
    }
}
