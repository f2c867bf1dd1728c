/*
 * Renders a product's size options as buttons labelled with each size's description, drawing a
 * checked size red with white text and the rest in the normal style with dark gray text. It uses
 * the same row layout and button id as ProductParamAdapter. Callers swap the list with setSizes
 * and read it back with getSizes. Each bind attaches a SizeClickListener built from this adapter
 * and the row position, while the caller's OnSizeChooseListener is kept in sizeListener.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

public class ProductParamSizeAdapter extends ExBaseAdapter {
    private Context context;
    List<ProductDetailInfoResult.Sizes> sizes;
    OnSizeChooseListener sizeListener;

    public ProductParamSizeAdapter(Context context){
        this.context = context;
        sizes = new ArrayList<ProductDetailInfoResult.Sizes>();
    }

    public void setSizeChooseListener(OnSizeChooseListener sizeListener) {this.sizeListener = sizeListener;}

    public void setSizes(List<ProductDetailInfoResult.Sizes> sizes){
        this.sizes = sizes;
    }

    /**
     * Returns the list given to setSizes, or the initial empty list, by reference so that checked
     * flags can be changed in place.
     */
    public List<ProductDetailInfoResult.Sizes> getSizes(){
        return this.sizes;
    }
    @Override
    public int getCount() {
        return sizes.size();
    }

    @Override
    public Object getItem(int position) {
        return sizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SizeItemHolder holder;
        final ProductDetailInfoResult.Sizes size = sizes.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dialog_detail_param_item, null);
            holder = new SizeItemHolder();
            holder.button = (Button) convertView.findViewById(R.id.tv_detail_dialog_item);
            convertView.setTag(holder);
        } else {
            holder = (SizeItemHolder) convertView.getTag();
        }

        // Each branch sets both the background and the text color, so recycled buttons never mix
        // styles; the ARGB values are opaque dark gray and opaque white.
        if (!size.isChecked()){
            holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_round_normal_btn));
            holder.button.setTextColor(0xFF333333);
        }else{
            holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_round_red_btn));
            holder.button.setTextColor(0xFFFFFFFF);
        }

        holder.button.setText(size.getDescription());

        // Replaces any listener left from the button's previous position.
        holder.button.setOnClickListener(new SizeClickListener(this, position));

        return convertView;
    }
    private class SizeItemHolder{
        Button button;
    }

    public interface OnSizeChooseListener{
        void onSizeChoose(int position);
    }
}
