package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.infomation.InfomationMessageResources;
import com.calvenor.diystore.net.result.MessageResourcesResult;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.List;

/**
 * Adapter for the message-category list. It runs in one of two modes, chosen by which constructor
 * built it. Only the list for that mode is set.
 */
public class InfomationAdapter extends ExBaseAdapter {
    private Context context;
    private List<InfomationMessageResources> infomationList;
    private List<MessageResourcesResult.MessageResources> resourcesList;

    /**
     * Local mode: each row takes a drawable icon resource and a title from
     * InfomationMessageResources.
     */
    public InfomationAdapter(List<InfomationMessageResources> infomationList, Context context) {
        this.context=context;
        this.infomationList = infomationList;
    }

    /**
     * Server mode: rows come from MessageResources, which carry an icon URL and an unread count.
     * The flag is never read. It only sets this constructor apart from the other one, whose List
     * parameter has the same erasure.
     */
    public InfomationAdapter(List<MessageResourcesResult.MessageResources> resourcesList, Context context,int flag) {
        this.context = context;
        this.resourcesList = resourcesList;
    }
    @Override
    public int getCount() {
        // resourcesList is used when it is non-null and non-empty. Otherwise the count comes from
        // infomationList.
        if(resourcesList!=null&&resourcesList.size()!=0)
            return resourcesList.size();
        else
            return infomationList.size();
    }

    @Override
    public Object getItem(int position) {
        if(resourcesList!=null&&resourcesList.size()!=0)
            return resourcesList.get(position);
        else
            return infomationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (null == convertView) {
            holderView = new HolderView();
            LayoutInflater inflater = (LayoutInflater) parent
                    .getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.infomation_list_item, null);

            holderView.iconView = (ImageView) convertView.findViewById(R.id.iv_list_icon);
            holderView.titleView = (TextView) convertView.findViewById(R.id.tv_list_title);
            holderView.countView = (TextView) convertView.findViewById(R.id.count_remind);
            // One BadgeView is created per inflated row and attached to countView. It is then
            // reused with the holder.
            holderView.badgeView = new BadgeView(context, holderView.countView);
            //字体颜色
            holderView.badgeView.setTextColor(Color.WHITE);

            convertView.setTag(holderView);

        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The mode here is chosen by null alone, while getCount and getItem also check for an
        // empty list.
        if(resourcesList!=null){
            final MessageResourcesResult.MessageResources commentItem=resourcesList.get(position);
            if(resourcesList.size()!=0){
                getBitmapLoader().display(holderView.iconView, commentItem.getIcon());
                holderView.titleView.setText(commentItem.getTitle());
                // Counts are capped for display. For example, 150 shows "99+" and 5 shows "5". A
                // count of 0 or less makes no badge call here.
                if(commentItem.getUnreadCount()>99){
                    holderView.badgeView.setText("99+");
                    holderView.badgeView.a();
                }else if(commentItem.getUnreadCount()>0){
                    holderView.badgeView.setText(commentItem.getUnreadCount()+"");
                    holderView.badgeView.a();
                }
            }
        }else{
            InfomationMessageResources infomation = infomationList.get(position);
            int iconRes = infomation.getIconRes();
            holderView.iconView.setImageResource(iconRes);
            holderView.titleView.setText(infomation.getTitle());
        }


        return convertView;
    }


    public class HolderView {
        private ImageView iconView;
        private TextView titleView;
        private TextView countView;
        private BadgeView badgeView;
    }
}
