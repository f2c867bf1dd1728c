/*
 * Shows comment notifications, one row per message. Each row shows the sender's avatar, nickname,
 * relative time and the message title. Rows are reused through a view holder stored in the tag. A
 * tap on the avatar goes to a CommentHeadClickListener, which is given this adapter and the
 * sender's user ID.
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
import com.calvenor.diystore.net.result.CommentMessagesResult;

import java.util.ArrayList;
import java.util.List;

/**【消息-评论消息】*/
public class InfoCommentAdapter extends ExBaseAdapter{
    
    /**
     * Created empty; callers fill it through getMessages, since no setter exists.
     */
    private List<CommentMessagesResult.Messages> messages;
    Context context;

    public InfoCommentAdapter(Context context){
    	this.context = context;
        this.messages = new ArrayList<CommentMessagesResult.Messages>();
    }
    
    public List<CommentMessagesResult.Messages> getMessages() {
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
        HolderView holderView;
        if (convertView == null) {
            // The inflater comes from the parent's context rather than the stored context field.
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.info_comment_item, null);
            holderView = new HolderView();
            holderView.nameIcon = (ImageView) convertView.findViewById(R.id.info_name);
            holderView.shopView = (TextView) convertView.findViewById(R.id.info_shop);
            holderView.timeView = (TextView) convertView.findViewById(R.id.info_time);
            holderView.commentView = (TextView) convertView.findViewById(R.id.info_comment);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        
        if (messages!=null) {
            // The position comes from the list view, which only asks for positions below getCount,
            // so the index is within the list.
            CommentMessagesResult.Messages messages1 = messages.get(position);
        	if (messages.size()!=0) {
                messages1.getType();
                final String userId = messages1.getUserID();
                getBitmapLoader().display(holderView.nameIcon, messages1.getHeadImage());
                holderView.shopView.setText(messages1.getNickName());
                // createTime is parsed, then shown relative to now, with "MM-dd" passed as the
                // date pattern.
                long timestamp = DateUtils.parseDateTime(messages1.getCreateTime());
                holderView.timeView.setText(DateUtils.formatRelativeTime(timestamp,"MM-dd"));
                holderView.commentView.setText(messages1.getTitle());
                // Rebuilt per bind so a reused row opens the current sender's user ID.
                holderView.nameIcon.setOnClickListener(new CommentHeadClickListener(this, userId));
			}
		}
        
        return convertView;
    }
    
    public class HolderView  {
        private ImageView nameIcon;
        private TextView shopView;
        private TextView timeView;
        private TextView commentView;
    }
}
