/*
 * Renders special-sale resources as rows with image, discount, description, like count, start date
 * and days remaining. Times arrive as yyyy-MM-dd HH:mm:ss strings and are parsed on every bind.
 * The start is shown as a date, and the days remaining are counted from the now field. The list is
 * null until setResources, which uses it as given and does not refresh.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.result.SpecialSellingResourcesResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SpecialShopListViewAdapter extends ExBaseAdapter {

    private List<SpecialSellingResourcesResult.Resources> resources;
    /**
     * Captured when the adapter is built and not updated by this class, so days remaining are
     * measured from construction, not from when a row is drawn.
     */
    Date now = new Date();


    @Override
    public int getCount() {
        return resources != null ? resources.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return resources != null ? resources.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialShopHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.special_shop_list_item, null);
            holder = new SpecialShopHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_special_shop_item_img);
            holder.discountText = (TextView) convertView.findViewById(R.id.tv_special_shop_item_discount);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_special_shop_item_description);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_special_shop_item_time);
            holder.remainTimeText = (TextView) convertView.findViewById(R.id.tv_special_shop_item_remain_time);
            holder.likeButton = convertView.findViewById(R.id.ll_special_shop_item_like_btn);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.tv_special_shop_item_like_count);

            convertView.setTag(holder);
        } else {
            holder = (SpecialShopHolder) convertView.getTag();
        }

        if (resources != null) {
            SpecialSellingResourcesResult.Resources resource = resources.get(position);
            if (resource != null) {
                getBitmapLoader().display(holder.image, resource.getImg());
                // The discount is followed by 折起.
                holder.discountText.setText(resource.getDiscount() + "折起");
                holder.descriptionText.setText(resource.getDescription());
                holder.likeCountText.setText(resource.getLikeCount());

                String startTime = resource.getStartTime();
                String endTime = resource.getEndTime();
                // Parses with the default locale and time zone. A ParseException on the start also
                // skips parsing the end, leaving both null; a failure on the end alone keeps the
                // parsed start.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date start = null;
                Date end = null;
                try {
                    start = sdf.parse(startTime);
                    end = sdf.parse(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // The start is shown as date only, or as empty text if parsing failed.
                holder.startTimeText.setText(start != null ? formatter.format(start) : "");

                // Without an end time, the remaining-days text is cleared and the row returns
                // early.
                if (end == null) {
                    holder.remainTimeText.setText("");
                    return convertView;
                }
                long interval = end.getTime() - now.getTime();
                // Whole days come from truncating division: an end 2.5 days after now gives
                // 216,000,000 / 86,400,000 = 2. Any interval under one day, including a past end,
                // gives 0 or a negative number, which is raised to 1 below.
                int remainDays = (int) (interval / (24 * 60 * 60 * 1000));
                if (remainDays < 1) remainDays = 1;

                holder.remainTimeText.setText("剩" + remainDays + "天");
            }
        }

        return convertView;
    }

    public void setResources(List<SpecialSellingResourcesResult.Resources> resources) {
        this.resources = resources;
    }

    private class SpecialShopHolder {
        ImageView image;
        TextView discountText;
        TextView descriptionText;
        TextView startTimeText;
        TextView remainTimeText;
        View likeButton;
        TextView likeCountText;
    }
}
