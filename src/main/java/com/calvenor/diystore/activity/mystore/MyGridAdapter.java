/*
 * Feeds the account grid from one of two sources: the server entry list given through setInfoList
 * when it is non-empty, or otherwise six built-in entries from parallel fixed arrays. getCount and
 * getView both use the server list only when it is non-null and non-empty, so they always describe
 * the same entries.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.ExBaseAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.net.result.UserRichInfoResult;

import java.util.List;

public class MyGridAdapter extends ExBaseAdapter {
    /**
     * The four arrays are parallel: index i of titles, subtitles, counts and icons describes
     * built-in entry i. Each holds six values, matching getCount's fallback and the activity's
     * click cases 0 to 5.
     */
    public String[] titles = new String[] { "我的钱包", "我的店铺", "我的会员", "我喜欢的", "账户安全", "意见反馈" };
    public String[] subtitles = new String[] { "钱包进钱啦", "管理我的设计", "增加了新的会员", "我的精选", "修改密码", "我要吐槽" };
    public int[] counts = new int[] { 1, 5, 10, 15, 20, 25 };
    public int[] icons = new int[] { R.drawable.my_wallet, R.drawable.my_store, R.drawable.my_member, R.drawable.my_like, R.drawable.my_account, R.drawable.my_opinion };
    private Context context;

    /**
     * The same list object as MineActivity.infoList, so clearing it there switches this adapter
     * back to the built-in entries.
     */
    private List<UserRichInfoResult.InfoList> infoList;

    public MyGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * For example, a server list of 8 entries gives 8, and a null or empty list gives 6.
     */
    public int getCount() {
        if (infoList != null && infoList.size() != 0) {
            return infoList.size();
        }
        return titles.length;
    }

    /**
     * Returns the server entry when a list is set, and otherwise the boxed position.
     */
    public Object getItem(int position) {
        if (infoList != null) {
            return infoList.get(position);
        }
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView view = null;

        // Each row is inflated once and then reused through the holder kept in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item,
                    parent, false);
            view = new HolderView();
            view.icon = ((ImageView) convertView.findViewById(R.id.iv_item));
            view.nameText = ((TextView) convertView.findViewById(R.id.name_item));
            view.contentText = ((TextView) convertView.findViewById(R.id.content_item));
            view.countText = ((TextView) convertView.findViewById(R.id.count_gird));

            convertView.setTag(view);
        } else {
            view = (HolderView) convertView.getTag();
        }

        if (infoList != null && infoList.size() != 0) {
            UserRichInfoResult.InfoList info = infoList.get(position);

            // Server icons are loaded through ExBaseAdapter's bitmap loader rather than from
            // drawables.
            getBitmapLoader().display(view.icon, info.getIcon());
            view.nameText.setText(info.getTitle());
            view.contentText.setText(info.getSubTitle());
            // The unread badge is made visible only for a signed-in user and a nonzero count;
            // otherwise its visibility is left as the layout or a reused row set it.
            if (!TextUtils.isEmpty(UserManager.getInstance().getSessionId()) && info.getUnreadCount() != 0) {
                view.countText.setVisibility(View.VISIBLE);
                view.countText.setText("" + info.getUnreadCount());
            }
        } else {
            // Built-in entries use a drawable background and the fixed counts, so position 2, for
            // example, shows 我的会员 with count 10.
            view.icon.setBackgroundResource(icons[position]);
            view.countText.setText("" + counts[position]);
            view.nameText.setText(titles[position]);
            view.contentText.setText(subtitles[position]);
        }

        return convertView;
    }

    /**
     * Stores the list without calling notifyDataSetChanged; callers attach or redraw the grid
     * themselves.
     */
    public void setInfoList(List<UserRichInfoResult.InfoList> infoList) {
        this.infoList = infoList;
    }

    /**
     * Caches the four child views of one grid_item row.
     */
    public class HolderView {
        private ImageView icon;
        private TextView nameText;
        private TextView contentText;
        private TextView countText;
    }
}
