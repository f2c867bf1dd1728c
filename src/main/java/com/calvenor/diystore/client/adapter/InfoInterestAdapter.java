/*
 * Shows follow notifications with an avatar, nickname, title, verified badge and a pair of follow
 * and unfollow icons, exactly one of which is visible. Tapping the add icon calls addAttention and
 * tapping the other calls cancelAttention. Each of these sends a RequestManager call and sets the
 * item's isAttention flag, so the tapped row's icons flip at once. The backing list is filled
 * through getAttentions.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.AttentionMessagesResult;

import java.util.ArrayList;
import java.util.List;

/**【消息-关注消息】*/
public class InfoInterestAdapter extends ExBaseAdapter{
    
    /**
     * Created empty; filled by callers through the list returned from getAttentions.
     */
    private List<AttentionMessagesResult.AttentionMessages> attentions;
    Context context;

    public InfoInterestAdapter(Context context){
    	this.context = context;
        this.attentions = new ArrayList<AttentionMessagesResult.AttentionMessages>();
    }
    
    public List<AttentionMessagesResult.AttentionMessages> getAttentions() {
		return attentions;
	}

	@Override
    public int getCount() {
        return attentions.size();
    }

    @Override
    public Object getItem(int position) {
        return attentions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listeners below can switch this row's two icons.
        final HolderView holderView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.info_interest_item, null);
            holderView = new HolderView();
            holderView.nameIcon = (ImageView) convertView.findViewById(R.id.interest_name);
            holderView.shopView = (TextView) convertView.findViewById(R.id.interest_shop);
            holderView.vipIcon = (ImageView) convertView.findViewById(R.id.interest_vip);
            holderView.addFansIcon = (ImageView) convertView.findViewById(R.id.add_fans);
            holderView.reFansIcon = (ImageView) convertView.findViewById(R.id.re_fans);
            holderView.commentView = (TextView) convertView.findViewById(R.id.interest_comment);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // 每次绑定时重设，保证复用的条目操作当前位置
        holderView.addFansIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request is sent with a null callback, and the icons switch at once without
				// waiting for a reply. The item's isAttention value is set too, so a later rebind
				// redraws the new state.
				addAttention(position);
				holderView.addFansIcon.setVisibility(View.GONE);
				holderView.reFansIcon.setVisibility(View.VISIBLE);
			}
		});
        
        // Mirrors the add-icon listener: cancelAttention clears the item's flag, then the add icon
        // is shown again.
        holderView.reFansIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelAttention(position);
				holderView.addFansIcon.setVisibility(View.VISIBLE);
				holderView.reFansIcon.setVisibility(View.GONE);
			}
		});
        
        if (attentions!=null) {
            AttentionMessagesResult.AttentionMessages attentionMessages = attentions.get(position);
        	if (attentions.size()!=0) {
            	final String userId = attentionMessages.getUserID();
				getBitmapLoader().display(holderView.nameIcon, attentionMessages.getHeadImage());
				holderView.shopView.setText(attentionMessages.getNickName());
				holderView.commentView.setText(attentionMessages.getTitle());
				// The badge shows only when verifiedaccount equals 1.
				if(attentionMessages.getVerifiedaccount() == 1) {
					holderView.vipIcon.setVisibility(View.VISIBLE);
				}else {
					holderView.vipIcon.setVisibility(View.GONE);
				}
				//是否有关注图标状态
				if(attentionMessages.getIsAttention()==1) {
					holderView.addFansIcon.setVisibility(View.GONE);
				    holderView.reFansIcon.setVisibility(View.VISIBLE);
				}else {
					holderView.addFansIcon.setVisibility(View.VISIBLE);
				    holderView.reFansIcon.setVisibility(View.GONE);
				}
				// Rebuilt per bind so a reused row opens the current user's ID.
				holderView.nameIcon.setOnClickListener(new InterestHeadClickListener(this, userId));
            }
		}
        
        return convertView;
    }
    
    public class HolderView  {
        private ImageView nameIcon;
        private TextView shopView;
        private ImageView vipIcon;
        private TextView commentView;
        ImageView addFansIcon;
        ImageView reFansIcon;
    }
    // 添加关注
    final void addAttention(int position) {
    	// position indexes the backing list directly and is the row position captured at bind
    	// time.
    	String designId = attentions.get(position).getUserID();
    	RequestManager.addDesignerAttention(designId, null);
    	// The local flag is set straight away; the null callback means the request's outcome is
    	// never looked at here.
    	attentions.get(position).setIsAttention(1);
    }
    // 取消关注
    final void cancelAttention(int position) {
    	String designId = attentions.get(position).getUserID();
    	RequestManager.cancelDesignerAttention(designId, null);
    	// Set to 0 so the next bind shows the add icon again.
    	attentions.get(position).setIsAttention(0);
    }
}
