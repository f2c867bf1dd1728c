package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.net.result.NoticeMessagesResult;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for system notices. Each row shows an image, title, content, send time and an
 * unread mark.
 */
public class InfoSystemAdapter extends ExBaseAdapter {
    private List<NoticeMessagesResult.Messages> messages;
    private Context context;
    public InfoSystemAdapter(Context context){
        this.context=context;
        messages=new ArrayList<>();
    }

    /**
     * Returns the live backing list, not a copy. Edits made through it appear at the next layout
     * pass.
     */
    public List<NoticeMessagesResult.Messages> getMessages() {
        return messages;
    }
    @Override
    public int getCount() {
        return messages.size();
    }
    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in the HolderView tag. Recycled
        // rows only read the tag back.
        HolderView holderView = null;
        if (null == convertView) {
            holderView = new HolderView();
            LayoutInflater inflater = (LayoutInflater) parent
                    .getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.info_system_item, null);
            holderView.imageView=(ImageView)convertView.findViewById(R.id.sys_name);
            holderView.markView=(ImageView)convertView.findViewById(R.id.sys_mark);
            holderView.titleView=(TextView) convertView.findViewById(R.id.sys_shop);
            holderView.contentView=(TextView) convertView.findViewById(R.id.sys_comment);
            holderView.timeView=(TextView) convertView.findViewById(R.id.sys_time);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();

        }
        if(messages!=null){
            final NoticeMessagesResult.Messages commentItem=messages.get(position);
            if(messages.size()!=0){
                getBitmapLoader().display(holderView.imageView, commentItem.getImg());
                holderView.titleView.setText(commentItem.getTitle());
                holderView.contentView.setText(commentItem.getContent());
                // The send time is parsed to a long, then formatted relative to now with the
                // "MM-dd" pattern.
                long sendTime = DateUtils.parseDateTime(commentItem.getSendTime());
                holderView.timeView.setText(DateUtils.formatRelativeTime(sendTime,"MM-dd"));
                int status = commentItem.getStatus();
                // With no user id from UserManager, the unread mark is always hidden, whatever the
                // status says.
                if(TextUtils.isEmpty(UserManager.getInstance().getSessionId())){
                    holderView.markView.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }else{
                    //状态为1，已读状态，则为0，未读状态
                    if (status == 1) {
                        holderView.markView.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }else{
                        holderView.markView.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }
            }
        }

        return convertView;
    }

    public class HolderView {
        private ImageView imageView;
        private ImageView markView;
        private TextView titleView;
        private TextView timeView;
        private TextView contentView;
    }
}
