/*
 * Binds a list of MyWalletList rows to the my_wallet_item layout and writes each row's title and
 * detail text. The list is held by reference, so changes the caller makes after construction show
 * on the next redraw. Each position also serves as its item id. When no recycled view is given,
 * getView inflates a row and looks up its views. Otherwise it reads a ViewHolder from the view's
 * tag, and it looks the views up again when that tag is absent.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.ExBaseAdapter;

import java.util.List;

public class MyWalletAdapter extends ExBaseAdapter {
    /**
     * 列表项集合
     */
    private List<MyWalletList> items;

    public MyWalletAdapter(List<MyWalletList> items) {
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout params declared in the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.my_wallet_item , null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.my_wallet_list_title);
            holder.detailView = (TextView) convertView.findViewById(R.id.my_wallet_list_detail);
            holder.redCashView = (TextView) convertView.findViewById(R.id.my_red_cash);
            holder.walletLayout = (LinearLayout) convertView.findViewById(R.id.my_wallet_ll);
            holder.redLayout = (LinearLayout) convertView.findViewById(R.id.my_red_ll);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Always non-null after a fresh inflate; on reuse it is whatever getTag returned.
        if( holder != null ) {
            MyWalletList walletList= items.get(position);
            holder.titleView.setText(walletList.getTitle());
            holder.detailView.setText(walletList.getDetail());
        } else {
            // the view was reused without a tag, so bind through a fresh holder
            ViewHolder vHoder = new ViewHolder();
            vHoder.titleView = (TextView) convertView.findViewById(R.id.my_wallet_list_title);
            vHoder.detailView = (TextView) convertView.findViewById(R.id.my_wallet_list_detail);
            MyWalletList walletList= items.get(position);
            vHoder.titleView.setText(walletList.getTitle());
            vHoder.detailView.setText(walletList.getDetail());
        }

        return convertView;
    }
    /**
     * Caches a row's child views; getView only writes to titleView and detailView.
     */
    private class ViewHolder {
        public TextView titleView;
        public TextView detailView;
        public TextView redCashView;
        public LinearLayout walletLayout ;
        public LinearLayout redLayout;
    }

}
