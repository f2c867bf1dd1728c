/*
 * Renders selectable designs as rows, each with a thumbnail, a price with a ￥ prefix, a creation
 * time and a title. The list is created empty, and callers fill it through the live list that
 * getDesigns returns. Tapping a row's content area reports its position to the OnItemClickListener
 * set through setOnItemClickListener.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.net.result.SelectableDesignsResult;

import java.util.ArrayList;
import java.util.List;

public class SelectDesignListAdapter extends ExBaseAdapter{
    
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
    
    List<SelectableDesignsResult.Designs> designs;
    
    Context context;
    
    public SelectDesignListAdapter(Context context)
    {
        this.context = context;
        designs = new ArrayList<SelectableDesignsResult.Designs>();
    }
    
    /**
     * Returns the adapter's own list rather than a copy, so adding to or clearing it changes what
     * the adapter shows. A redraw still needs notifyDataSetChanged.
     */
    public List<SelectableDesignsResult.Designs> getDesigns()
    {
        return designs;
    }

    @Override
    public int getCount() {
        return designs.size();
    }

    @Override
    public Object getItem(int position) {
        return designs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Stays null until setOnItemClickListener is called. Until then, taps on a row are ignored.
     */
    OnItemClickListener itemClickListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SelectableDesignsResult.Designs design = designs.get(position);
        SelectDesignViewHolder holder;
        // Only a fresh row is inflated and looked up. A recycled row reuses the holder stored in
        // its tag.
        if(convertView==null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);  
                         convertView = layoutInflater.inflate(R.layout.activity_club_selectdesign_item, null);
                         
                        holder = new SelectDesignViewHolder();
                        holder.closeView = (ImageView) convertView.findViewById(R.id.iv_club_select_close);
                        holder.priceView = (TextView) convertView.findViewById(R.id.tv_club_select_price);
                        holder.timeView = (TextView) convertView.findViewById(R.id.tv_club_select_time);
                        holder.titleView = (TextView) convertView.findViewById(R.id.tv_club_select_title);
                        holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_club_select_content);
                        convertView.setTag(holder);
            
        }
        else
        {
            holder = (SelectDesignViewHolder) convertView.getTag();
        }
        
        //Load images
        String url = design.getImages().get(0).getThumbnail();
        // Only the first image's thumbnail is shown, so every design must carry at least one image
        // for get(0) to succeed.
        getBitmapLoader().display(holder.closeView, url);
        holder.priceView.setText("￥"+design.getPrice());
        // The creation-time string is parsed into a numeric timestamp. It is then formatted with
        // an MM-dd pattern as the fallback shape.
        long t = DateUtils.parseDateTime(design.getCreateTime());
        holder.timeView.setText(DateUtils.formatRelativeTime(t, "MM-dd"));
        holder.titleView.setText(design.getTitle());
        // The listener is set again on every bind so it captures the current position. The
        // listener resolves the design from that index.
        holder.contentLayout.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View arg0) {
                if(itemClickListener!=null)
                    itemClickListener.onItemClick(position);
            }
            
        });
        return convertView;
    }
    
    class SelectDesignViewHolder{
        ImageView closeView;
        TextView priceView;
        TextView timeView;
        TextView titleView;
        RelativeLayout contentLayout;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }
}
