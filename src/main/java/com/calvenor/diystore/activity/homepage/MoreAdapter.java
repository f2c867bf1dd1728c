/*
 * Backs the list in MoreActivity with that activity's apps field, reading the field on every call
 * rather than keeping a copy. Each row shows an icon loaded through the activity's FinalBitmap and
 * the entry's name.
 */
package com.calvenor.diystore.activity.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;

class MoreAdapter extends BaseAdapter {
    final MoreActivity activity;

    /**
     * Holds a row's two child views in the row's tag so that a recycled row skips findViewById.
     */
    class ViewHolder {
        public ImageView icon;
        public TextView text;
    }

    MoreAdapter(final MoreActivity act) {
        activity = act;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until apps is set.
        return activity.apps != null ? activity.apps.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return activity.apps != null ? activity.apps.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View curView = convertView;
        ViewHolder curHolder = null;
        if (curView == null) {
            final Context context = parent.getContext();
            final LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            curView = inflater.inflate(R.layout.more_list_item, null);
            curHolder = new ViewHolder();
            curHolder.icon = (ImageView) curView.findViewById(R.id.iv_more_list_icon);
            curHolder.text = (TextView) curView.findViewById(R.id.iv_more_list_text);
            curView.setTag(curHolder);
        } else {
            // A recycled row already carries the holder it was given when it was first inflated.
            curHolder = (ViewHolder) curView.getTag();
        }
        // The icon and text are set again on every call, because a recycled row still shows the
        // entry it last held.
        activity.getFinalBitmap().display(curHolder.icon, activity.apps.get(position).getImg());
        curHolder.text.setText(activity.apps.get(position).getName());
        return curView;
    }
}
