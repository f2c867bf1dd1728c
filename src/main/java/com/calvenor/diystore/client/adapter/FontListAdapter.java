/*
 * Lists typefaces as sample text: Chinese sample text for Chinese fonts and Latin letters for all
 * others. The constructor fills the list with the built-in typefaces. setFonts rebuilds the list
 * from downloaded font resources and then appends the built-ins again.
 */
package com.calvenor.diystore.client.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.material.TypefaceHolder;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import java.util.ArrayList;
import java.util.List;

public class FontListAdapter extends ExBaseAdapter {
	List<Typeface> typefaces;
	TypefaceHolder typefaceHolder = new TypefaceHolder();
	
	public FontListAdapter() {
		loadSystemTypefaces();
	}

	@Override
	public int getCount() {
		return typefaces != null ? typefaces.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return typefaces != null ? typefaces.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			Context context = parent.getContext();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.font_list_item, null);
			mHolder = new ViewHolder();
			mHolder.textView = (TextView) convertView.findViewById(R.id.tv_font_list_text);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		Typeface typeface = typefaces.get(position);
		if (typefaceHolder.isChineseFont(typeface)) {//如果是中文字体，则显示“字体”文字
			mHolder.textView.setText("字体");
		} else {//普通字体，显示ABC
			mHolder.textView.setText("ABC");
		}
		mHolder.textView.setTypeface(typeface);
		
		return convertView;
	}
	
	public void setFonts(List<SystemResourcesResult.Resources> list) {
		// A null or empty list leaves the current typefaces untouched.
		if (list == null || list.size() == 0) {
			return;
		} else {
			if (typefaces == null) {
				typefaces = new ArrayList<Typeface>();
			} else {
				typefaces.clear();
			}
			
			// Each typeface found is inserted at the front, so resources A then B give B, A,
			// followed by the built-ins. Names with no typeface are skipped.
			for (SystemResourcesResult.Resources res : list) {
				Typeface typeface = typefaceHolder.getTypeface(res.getName());
				if (typeface != null) {
					typefaces.add(0, typeface);
				}
			}
								
			// Appends the built-ins after the downloaded fonts; the clear above keeps them from
			// being listed twice.
			loadSystemTypefaces();
		}
	}
	
	private void loadSystemTypefaces() {
		List<Typeface> builtinTypefaces = typefaceHolder.getBuiltinTypefaces();
				
		// Needed on the constructor path, where the list does not exist yet.
		if (typefaces == null) {
			typefaces = new ArrayList<Typeface>();
		}
		
		typefaces.addAll(builtinTypefaces);
	}
	
	private class ViewHolder {
		public TextView textView;
	}
}
