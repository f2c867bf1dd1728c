/*
 * Renders a product's color options as buttons. A checked color is drawn red with white text, and
 * any other color in the normal style with dark gray text. The adapter only reads the checked
 * flag. Callers swap the list with setColors, and each bind attaches a ColorClickListener built
 * from this adapter and the position, while the caller's OnColorChooseListener is kept in
 * colorListener.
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

public class ProductParamAdapter extends ExBaseAdapter {
    private Context context;
    List<ProductDetailInfoResult.Colors> colors;
    OnColorChooseListener colorListener;

    public ProductParamAdapter(Context context){
        this.context = context;
        colors = new ArrayList<ProductDetailInfoResult.Colors>();
    }

    public void setColorChooseListener(OnColorChooseListener colorListener) {this.colorListener = colorListener;}

    /**
     * Replaces the list reference; because the caller keeps sharing that list, flag changes made
     * through it show on the next getView.
     */
    public void setColors(List<ProductDetailInfoResult.Colors> colors){
        this.colors = colors;
    }
    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorItemHolder holder;
        final ProductDetailInfoResult.Colors color = colors.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dialog_detail_param_item, null);
            holder = new ColorItemHolder();
            holder.button = (Button) convertView.findViewById(R.id.tv_detail_dialog_item);
            convertView.setTag(holder);
        } else {
            holder = (ColorItemHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, so a recycled button never keeps
        // the other state's look; 0xFF333333 is an opaque dark gray and 0xFFFFFFFF is opaque
        // white.
        if (!color.isChecked()){
                holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_round_normal_btn));
                holder.button.setTextColor(0xFF333333);
        }else{
            holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_round_red_btn));
            holder.button.setTextColor(0xFFFFFFFF);
        }

        holder.button.setText(color.getName());

        // A new listener with the current position replaces the one a recycled button carried.
        holder.button.setOnClickListener(new ColorClickListener(this, position));

        return convertView;
    }

    private class ColorItemHolder{
        Button button;
    }

    public interface OnColorChooseListener{
        void onColorChoose(int position);
    }
}
