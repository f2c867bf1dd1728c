/*
 * Draws one commission row per product for a single income tab, filling price, score, time, title,
 * commission and amount, and loading the thumbnail through ExBaseAdapter's bitmap loader.
 * MyIncomeActivity sets the list, and the adapter reads it directly, so new rows appear only after
 * the activity calls notifyDataSetChanged. The status given at construction picks the row styling:
 * 2 labels rows as under review and 3 as returned, and both hide the wallet button.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.ExBaseAdapter;
import com.calvenor.diystore.net.result.UserCommissionsResult;

import java.util.List;

public class MyIncomeAdapter extends ExBaseAdapter {
    /**
     * Null until setProducts is called, and getCount reports 0 until then.
     */
    private List<UserCommissionsResult.Products> products;
    int mode = 1;
    /**
     * Tab index from MyIncomeActivity; only 2 and 3 change how rows look.
     */
    int status;
    Activity activity;

    public MyIncomeAdapter(Activity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    public int getCount() {
        if (products != null) {
            return products.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        if (products != null) {
            return products.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeViewHolder holder = null;

        // Each row is inflated once and then reused through the holder kept in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.my_income_item, null);
            holder = new IncomeViewHolder();

            holder.priceText = ((TextView) convertView.findViewById(R.id.my_income_price));
            holder.pointsText = ((TextView) convertView.findViewById(R.id.bring_income_points));
            holder.timeText = ((TextView) convertView.findViewById(R.id.my_income_time));
            holder.contentText = ((TextView) convertView.findViewById(R.id.my_income_content));
            holder.proText = ((TextView) convertView.findViewById(R.id.my_income_pro));
            holder.numText = ((TextView) convertView.findViewById(R.id.my_income_num));
            holder.statusText = ((TextView) convertView.findViewById(R.id.tv));
            holder.pointsLayout = (LinearLayout) convertView.findViewById(R.id.ll_bring_income_points);

            holder.thumbView = ((ImageView) convertView.findViewById(R.id.my_income_iv));
            holder.walletButton = ((ImageView) convertView.findViewById(R.id.my_income_wallet));
            holder.walletButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (IncomeViewHolder) convertView.getTag();
        }

        if (products != null && products.size() != 0) {
            UserCommissionsResult.Products product = products.get(position);

            holder.priceText.setText("" + product.getPrice());
            holder.pointsText.setText("" + product.getScore());
            holder.timeText.setText("" + product.getCreateTime());
            holder.contentText.setText(product.getTitle());
            // Rate is a fraction of price (the stored cash is rate × price × amount); the commission
            // keeps its cents, e.g. 0.05 × 59 gives 2.95. The text then reads rate + "%=" + 2.95.
            double pro = Math.round(product.getRate() * product.getPrice() * 100) / 100.0;
            // The commission shown is for price times rate only; the amount appears on its own in
            // the next line.
            holder.proText.setText(product.getRate() + "%=" + pro);
            holder.numText.setText("数量:" + product.getAmount());

            getBitmapLoader().display(holder.thumbView, product.getThumbnail());

            // status never changes after construction, so every row of this adapter takes the same
            // branch. Statuses 0 and 1 keep the wallet button, label and points as the layout
            // defines them.
            if (status == 2) {
                holder.walletButton.setVisibility(View.GONE);
                holder.statusText.setText("审核中");
            } else if (status == 3) {
                holder.walletButton.setVisibility(View.GONE);
                holder.statusText.setText("退货");
                holder.pointsLayout.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Keeps the caller's list object itself; the activity adds to that same list and then calls
     * notifyDataSetChanged.
     */
    public void setProducts(List<UserCommissionsResult.Products> products) {
        this.products = products;
    }

    private class IncomeViewHolder  {
        public TextView priceText;
        public TextView pointsText;
        public TextView timeText;
        public TextView contentText;
        public TextView numText;
        public TextView proText;

        public ImageView thumbView;
        public ImageView walletButton;

        public TextView statusText;
        public LinearLayout pointsLayout;
    }
}
