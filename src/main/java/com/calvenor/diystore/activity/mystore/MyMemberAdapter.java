/*
 * Supplies the rows for one tab of the member list. The tabIndex fixed at construction chooses
 * between commission rows for tab 2, read from products, and sub-user rows for every other tab,
 * read from subUsers. setSubUsers and setProducts replace the list reference; until the matching
 * list is set, getCount returns 0 and getItem returns null. getView reuses rows through a
 * ViewHolder stored as the view tag, binding text and loading images through the base class's
 * getBitmapLoader.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.ExBaseAdapter;
import com.calvenor.diystore.common.utils.DateUtils;
import com.calvenor.diystore.net.result.SubUsersResult;
import com.calvenor.diystore.net.result.UserCommissionsResult;

import java.util.List;

public class MyMemberAdapter extends ExBaseAdapter {
    private List<SubUsersResult.Users> subUsers;
    private List<UserCommissionsResult.Products> products;
    int mode = 1;
    Activity activity;
    int tabIndex;

    public MyMemberAdapter(Activity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public int getCount() {
        // Tab 2 counts products and the other tabs count subUsers; an unset list gives 0, so the
        // tab shows empty until its first response arrives.
        if (tabIndex == 2) {
            if (products != null)
                return products.size();
        } else {
            if (subUsers != null)
                return subUsers.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Same choice as getCount; position must be below the count that getCount returned.
        if (tabIndex == 2) {
            if (products != null)
                return products.get(position);
        } else {
            if (subUsers != null)
                return subUsers.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (tabIndex == 2) {
            ViewHolder holder;
            // A new row is inflated with a null parent and gets its holder once, stored as the
            // tag; a recycled row only reads the tag back.
            if (convertView == null) {
                convertView = ((LayoutInflater) parent.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_bring_income, null);

                holder = new ViewHolder();
                holder.contentView = (TextView) convertView.findViewById(R.id.bring_income_content);
                // rateView and priceView are both looked up by the id bring_income_price, so they
                // are the same TextView. The price text set later in the bind replaces the rate
                // text.
                holder.rateView = (TextView) convertView.findViewById(R.id.bring_income_price);
                holder.shopNameView = (TextView) convertView.findViewById(R.id.bring_income_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.bring_income_time);
                holder.amountView = (TextView) convertView.findViewById(R.id.bring_income_num);
                holder.priceView = (TextView) convertView.findViewById(R.id.bring_income_price);
                holder.rateFormulaView = (TextView) convertView.findViewById(R.id.bring_income_rate);
                holder.cashView = (TextView) convertView.findViewById(R.id.bring_income_rp);
                holder.walletButton = (ImageView) convertView.findViewById(R.id.bring_income_wallet);
                holder.headImage = (ImageView) convertView.findViewById(R.id.bring_income_riv);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.bring_income_iv);

                // The wallet listener is attached once per inflated row, with the adapter and
                // parent, not once per position.
                holder.walletButton.setOnClickListener(new WalletClickListener(this, parent));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A recycled row keeps its old texts and images when products is still null.
            if (products != null) {
                UserCommissionsResult.Products product = products.get(position);

                // A rate of 5 shows as "5%".
                holder.rateView.setText(product.getRate() + "%");
                getBitmapLoader().display(holder.headImage, product.getHeadImage());
                getBitmapLoader().display(holder.thumbnail, product.getThumbnail());

                holder.shopNameView.setText(product.getShopName());
                // The server time string is parsed to a long and then formatted relative to now,
                // with "MM-dd" passed as the pattern.
                long passTime = DateUtils.parseDateTime(product.getCreateTime());
                holder.timeView.setText(DateUtils.formatRelativeTime(passTime, "MM-dd"));
                holder.contentView.setText(product.getTitle());
                holder.amountView.setText("数量: " + product.getAmount());
                holder.priceView.setText("￥" + product.getPrice());
                // With rate 5 this shows "5%=", and cashView beside it shows the cash value from
                // the server.
                holder.rateFormulaView.setText(product.getRate() + "%=￥");
                float cash = product.getRate() * product.getPrice();
                // The cash text comes straight from getCash, turned into a string by concatenating
                // it with "".
                holder.cashView.setText("" + product.getCash());
            }

        } else {
            ViewHolder holder;
            // Sub-user rows use their own layout and fill only the title, content, thumbnail and
            // VIP fields of the holder.
            if (convertView == null) {
                convertView = ((LayoutInflater) parent.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_member_item, null);

                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.my_member_title);
                holder.contentView = (TextView) convertView.findViewById(R.id.my_member_content);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.my_member_iv);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.my_member_vip);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (subUsers != null) {
                SubUsersResult.Users subUser = subUsers.get(position);
                holder.titleView.setText(subUser.getNickName());
                holder.contentView.setText(subUser.getDescription());

                getBitmapLoader().display(holder.thumbnail, subUser.getHeadImage());
                // Code 0 hides the VIP icon and 1 shows it; any other value leaves the visibility
                // the recycled row already had.
                int vipCode = subUser.getVerifiedAccount();
                if (vipCode == 0){
                    holder.vipIcon.setVisibility(View.GONE);
                }else if(vipCode == 1){
                    holder.vipIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    public void setSubUsers(List<SubUsersResult.Users> subUsers) {
        // Only the reference is stored, so the adapter reads whatever this list holds when getView
        // runs.
        this.subUsers = subUsers;
    }

    public void setProducts(List<UserCommissionsResult.Products> products, int mode) {
        this.products = products;
    }

    /**
     * One holder type serves both row layouts; each layout fills only its own subset of the
     * fields, and the rest stay null.
     */
    private class ViewHolder {
        public ImageView thumbnail;
        public ImageView headImage;
        public ImageView walletButton;
        public ImageView vipIcon;
        public TextView titleView;
        public TextView shopNameView;
        public TextView timeView;
        public TextView amountView;
        public TextView priceView;
        public TextView rateFormulaView;
        public TextView rateView;
        public TextView contentView;
        public TextView cashView;
    }
}
