/*
 * Shows a list of product feature images, one per string in the list given at construction. Each
 * string is passed to the bitmap loader from ExBaseAdapter as that row's image source. The list is
 * stored by reference and read on every getCount, getItem and getView call.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvenor.diystore.R;

import java.util.List;

public class ProudctFeatureAdapter extends ExBaseAdapter {
    private Context context;
    private List<String> features;

    public ProudctFeatureAdapter(Context context, List<String> features) {
        this.context = context;
        this.features = features;
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Override
    public Object getItem(int position) {
        return features.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeatureItemHolder holder;
        // Inflates the row and looks up the image view only for new rows; recycled rows bring
        // their FeatureItemHolder in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_product_detail_feature_item, null);
            holder = new FeatureItemHolder();
            holder.featureImage = (ImageView) convertView.findViewById(R.id.img_detail_item_feature);
            convertView.setTag(holder);
        } else {
            holder = (FeatureItemHolder) convertView.getTag();
        }

        // The image is rebound on every call so that a reused row never keeps the previous
        // feature's image.
        getBitmapLoader().display(holder.featureImage, features.get(position));
        return convertView;
    }

    private class FeatureItemHolder{
        public ImageView featureImage;

    }
}
