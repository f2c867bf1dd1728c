/*
 * Fills one grid page of the emoji panel from a list of MsgEmojiModle entries, reusing cell views
 * through a ViewHolder kept in the view tag. Each cell shows either the delete key, an empty
 * padding cell, or an emoji image tagged with its model.
 */
package com.calvenor.diystore.common.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calvenor.diystore.R;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Taken from the list size at construction, so later changes to the list do not change the
	 * cell count.
	 */
	private int count = 0;
	private List<MsgEmojiModle> emojis;
	
	public FaceAdapter(Context context, List<MsgEmojiModle> datas) {
		inflater = LayoutInflater.from(context);
		this.emojis = datas;
		count = datas.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		MsgEmojiModle model = emojis.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.face_item, null);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.face_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The delete key shows its own icon with no background; entries with empty text are
		// padding cells and get no image; any other entry is a real emoji.
		if (model.getResId() == R.drawable.face_delete_select) {
			convertView.setBackgroundDrawable(null);
			viewHolder.image.setImageResource(model.getResId());
		} else if (TextUtils.isEmpty(model.getText())) {
			convertView.setBackgroundDrawable(null);
			viewHolder.image.setImageDrawable(null);
		} else {
			viewHolder.image.setTag(model);
			viewHolder.image.setImageResource(model.getResId());
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView image;
	}
}
