/*
 * Shows a list of like messages, each row pairing a head image with a nickname, a title and a
 * creation time. The adapter creates one empty list at construction and never replaces it, so
 * callers fill or clear it through getLikeMessages. getCount, getItem and getView all read that
 * same list, and getView reuses recycled rows through a HolderView kept in the row's tag.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.net.result.LikeMessagesResult;

import java.util.ArrayList;
import java.util.List;

public class InfoLikeAdapter extends ExBaseAdapter {

    Context context;
    private List<LikeMessagesResult.LikeMessages> likeMessages;
    public InfoLikeAdapter(Context context){
        this.context=context;
        likeMessages=new ArrayList<>();
    }
    /**
     * Returns the live list rather than a copy; changing it is how callers change what the rows
     * show.
     */
    public List<LikeMessagesResult.LikeMessages> getLikeMessages() {
        return likeMessages;
    }

    @Override
    public int getCount() {
        return likeMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return likeMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // Inflates the row and looks up its four views only for a fresh row; a recycled
        // convertView already carries its HolderView in the tag set below.
        if (null == convertView) {
            holderView = new HolderView();
            LayoutInflater inflater = (LayoutInflater) parent
                    .getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.info_like_item, null);
            holderView.headImage=(ImageView)convertView.findViewById(R.id.like_name);
            holderView.shopView=(TextView) convertView.findViewById(R.id.like_shop);
            holderView.timeView=(TextView) convertView.findViewById(R.id.like_time);
            holderView.commentView=(TextView) convertView.findViewById(R.id.like_comment);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();

        }
        if(likeMessages!=null){
            final LikeMessagesResult.LikeMessages commentItem=likeMessages.get(position);
            if(likeMessages.size()!=0){
                final String userId=commentItem.getUserID();
                holderView.commentView.setText(commentItem.getTitle());
                getBitmapLoader().display(holderView.headImage, commentItem.getHeadImage());
                holderView.shopView.setText(commentItem.getNickName());
                // The createTime string is parsed by DateUtils into a long, which is then rendered
                // by formatRelativeTime with "MM-dd" as the pattern it is given.
                long createTime = DateUtils.parseDateTime(commentItem.getCreateTime());
                holderView.timeView.setText(DateUtils.formatRelativeTime(createTime,"MM-dd"));
                // A new listener is set on each bind so that a recycled row's avatar carries the
                // current message's user id and not the one it showed before.
                holderView.headImage.setOnClickListener(new UserAvatarClickListener(this, userId));
            }
        }

        return convertView;
    }
    public class HolderView {
        private ImageView headImage;
        private TextView shopView;
        private TextView timeView;
        private TextView commentView;
    }
}
