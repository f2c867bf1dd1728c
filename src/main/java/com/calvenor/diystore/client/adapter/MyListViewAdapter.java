/*
 * Binds profile-style rows of two kinds: plain dividers, and item rows with an icon, title,
 * summary, optional round picture, unread mark and expandable edit field. The view tag tells the
 * two kinds apart on recycling: dividers carry no tag, and item rows carry their holder. The edit
 * field of an expanded row gets a focus listener that carries the row's info and position back to
 * this adapter.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.mystore.MyListInfo;
import com.calvenor.diystore.common.widgets.RoundImageView;

import java.util.List;

public class MyListViewAdapter extends ExBaseAdapter {
	
	/**
	 * The position whose edit field should take focus when bound; -1 matches no row.
	 */
	int selectedPosition = -1;
	private List<MyListInfo> infos;
	
	private class ViewHolder {
		public ImageView icon;
		public ImageView mark;
		public TextView title;
		public TextView detail;
		public EditText editText;
		public RoundImageView roundImage;
	}
	
	public MyListViewAdapter(List<MyListInfo> infos) {
		this.infos = infos;
	}

	/**
	 * 0 means no limit on the length of the edit field.
	 */
	private int textLimit = 0;

	/**
	 * Limits the edit field of the rows bound from now on to this many characters.
	 */
	public void setTextLimit(int limit) {
		textLimit = limit;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows whose info reports enabled are drawn as dividers.
		if (infos.get(position).isEnabled()) {
			// A recycled item row has a tag, so it is not reused as a divider, and a divider is
			// inflated instead.
			if (convertView == null || convertView.getTag() != null) {
				Context context = parent.getContext();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_view_divider, null);
			}
			return convertView;
		} else {
			// The length filter is applied only here, at inflation, so a new limit reaches newly
			// inflated rows.
			if (convertView == null || convertView.getTag() == null) {
				Context context = parent.getContext();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.my_store_listview_item, null);
				ViewHolder holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_my_store_list_icon);
				holder.mark = (ImageView) convertView.findViewById(R.id.iv_my_store_list_mark);
				holder.title = (TextView) convertView.findViewById(R.id.iv_my_store_list_title);
				holder.detail = (TextView) convertView.findViewById(R.id.iv_my_store_list_detail);
				holder.editText = (EditText) convertView.findViewById(R.id.et_my_store_list_detail);
				if (textLimit > 0) {
					holder.editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(textLimit)});
				}
				holder.roundImage = (RoundImageView) convertView.findViewById(R.id.riv_my_store_list_img);
				convertView.setTag(holder);
			}
			
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// A view recycled from a divider has no tag and is replaced by a new row above.
			if (holder != null) {
				MyListInfo info = infos.get(position);
				holder.icon.setImageResource(info.getIconRes());
				holder.title.setText(info.getTitle());
				holder.detail.setText(info.getSummary());
				// The round picture shows only when the info has a bitmap icon; otherwise it takes
				// no space.
				if (info.getIcon() != null) {
					holder.roundImage.setImageBitmap(info.getIcon());
					holder.roundImage.setVisibility(View.VISIBLE);
				} else {
					holder.roundImage.setVisibility(View.GONE);
				}
				
				if (info.isExpanded()) {
					holder.editText.setVisibility(View.VISIBLE);
					// Only the selected expanded row asks for focus.
					if (selectedPosition == position) {
						holder.editText.requestFocus();
					}
					
					//设置HINT的颜色
					holder.editText.setHintTextColor(parent.getResources().getColor(R.color.gray2));
					// A new listener is attached on every bind so that it holds this row's current
					// info and position.
					holder.editText.setOnFocusChangeListener(new InfoNameFocusListener(this, info, position));
				} else {
					holder.editText.setVisibility(View.GONE);
				}
				
				// Badge text, when present, is shown as the field's hint; otherwise the hint is
				// cleared so a recycled row keeps none.
				if (!TextUtils.isEmpty(info.getBadgeText())) {
					holder.editText.setText(info.getHint());
					holder.editText.setHint(info.getBadgeText());
				} else {
					holder.editText.setText(info.getHint());
					holder.editText.setHint(null);
				}

				if (!TextUtils.isEmpty(info.getHint())) {
					holder.editText.setText(info.getHint());
				}

				// Unread rows show the mark, and all other rows hide it so that recycled rows do
				// not keep it.
				if (info.isUnread()) {
					holder.mark.setVisibility(View.VISIBLE);
				} else {
					holder.mark.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}
	
	/**
	 * 当My列表里用户焦点为编辑框时点击完成后，用来同步数据到实体类用的
	 */
	public interface OnListEditFocusChangeListener {
		void onTextChanged(String hint);
	}
	
}
