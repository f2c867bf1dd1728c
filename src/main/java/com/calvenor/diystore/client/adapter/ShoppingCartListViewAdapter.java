/*
 * Renders shopping-cart rows and keeps the cart's local state in step with the server. Each row
 * binds one ShoppingCartProduct: the shop and product images, the name and price, color, size and
 * type read from its params, a selection checkbox, and an amount that can be changed with minus,
 * plus or typed entry. An amount change is applied to the product first and then sent through
 * RequestManager.modifyShoppingCartProduct, and it is rolled back if the request fails. A deletion
 * goes through a confirm dialog and deleteShoppingCartItems, and the row is removed only when the
 * request succeeds. After a selection toggle, a successful update or a deletion, postCartSummary
 * sends the cart totals to the owner's Handler and redraws the list.
 */
package com.calvenor.diystore.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.activity.shoppingcart.ShoppingCartProduct;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.request.CallBack;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.ShoppingCartProductsResult;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartListViewAdapter extends ExBaseAdapter {

    /**
     * This list is shared with the caller by reference. It is both the source for the rows and the
     * data that the summary methods total up.
     */
    List<ShoppingCartProduct> cartProducts;
    List<Integer> selectedPositions;
    Activity activity;
    /**
     * Receives the summary messages whose what codes are 10, 11 and 12. It must be non-null once
     * postCartSummary can run.
     */
    private Handler handler;

    public ShoppingCartListViewAdapter(Activity activity,
            List<ShoppingCartProduct> cartProducts, Handler handler) {

        this.activity = activity;
        this.cartProducts = cartProducts;
        this.handler = handler;
        selectedPositions = new ArrayList<Integer>();
    }

    @Override
    public int getCount() {
        // A null list counts as an empty cart here.
        return cartProducts != null ? cartProducts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cartProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView hold;

        // Only a fresh row is inflated and looked up. A recycled row reuses the HolderView kept in
        // its tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity
                    .getSystemService(activity.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.shopping_cart_list,
                    null);
            hold = new HolderView();
            hold.brandView = (ImageView) convertView
                    .findViewById(R.id.shopBrand);
            hold.productImage = (ImageView) convertView
                    .findViewById(R.id.shopping_cart_list_iv);
            hold.deleteButton = (ImageView) convertView
                    .findViewById(R.id.baby_del);
            hold.shopNameView = (TextView) convertView
                    .findViewById(R.id.shopName);
            hold.typeView = (TextView) convertView.findViewById(R.id.baby_type);

            hold.nameView = (TextView) convertView.findViewById(R.id.baby_name);

            hold.colorView = (TextView) convertView
                    .findViewById(R.id.baby_color);
            hold.sizeView = (TextView) convertView.findViewById(R.id.baby_size);

            hold.reduceButton = convertView.findViewById(R.id.baby_reduce);
            hold.amountEdit = (EditText) convertView
                    .findViewById(R.id.baby_amount);

            hold.addButton = convertView.findViewById(R.id.baby_add);

            hold.priceView = (TextView) convertView.findViewById(R.id.baby_price);
            hold.checkBox = (CheckBox) convertView
                    .findViewById(R.id.shopping_cart_cb);

            convertView.setTag(hold);

        } else {
            hold = (HolderView) convertView.getTag();
        }
        if (cartProducts != null) {

            final ShoppingCartProduct product = cartProducts.get(position);

            if (cartProducts.size() == 0) {
                return convertView;
            }

            List<ShoppingCartProductsResult.Products.Params> params = product
                    .getParams();
            // Each product carries key/value params. The views are cleared first, so params with
            // empty values leave them blank.
            hold.colorView.setText("");
            hold.sizeView.setText("");
            hold.typeView.setText("");
            for (int i = 0; i < params.size(); i++) {
                ShoppingCartProductsResult.Products.Params param = params
                        .get(i);
                int key = param.getKey();
                String value = param.getValue();

                if (TextUtils.isEmpty(value))
                    continue;
                // Params are matched by three numeric key codes, and every other key is ignored.
                // If a key appears more than once, the last non-empty value wins.
                if (Integer.valueOf(key) == 1010) {
                    // 颜色
                    hold.colorView.setText(value);
                } else if (Integer.valueOf(key) == 1005) {
                    // 尺码
                    hold.sizeView.setText(value);
                }else if (Integer.valueOf(key) == 1013) {
                    // 类型(分:上衣套装)
                    int type =Integer.parseInt(String.valueOf(value));
                    // The type value is parsed as an integer. 0 and 2 each set a label, and any
                    // other number leaves typeView blank from the reset above. A non-numeric value
                    // would make parseInt throw.
                    if (type == 0) {
                        hold.typeView.setText("上衣");
                    }
                    if (type == 2) {
                        hold.typeView.setText("套装");
                    }

                }
            }
            // The shop id is kept as a string and parsed to int only when the brand image is
            // tapped, so it has to hold a decimal integer.
            final String shopID=product.getShopID();
            String url = product.getShopBrand();
            getBitmapLoader().display(hold.brandView, url);

            url = product.getThumbnail();
            getBitmapLoader().display(hold.productImage, url);

            hold.shopNameView.setText(product.getShopName());
            hold.priceView.setText("￥" + product.getPrice());
            hold.nameView.setText(product.getTitle());

            hold.amountEdit.setText(product.getAmount() + "");

            // The position is stored on the checkbox so that the single CheckBoxChangedListener
            // class can find the row's product without capturing it.
            hold.checkBox.setTag(position);

            boolean selected = cartProducts.get(position).isSelected();
            hold.checkBox.setChecked(selected);
            CheckBoxChangedListener listener = new CheckBoxChangedListener();
            hold.checkBox.setOnClickListener(listener);
            hold.deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    confirmDelete(position);
                }
            });

            hold.reduceButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    int amount = product.getAmount();
                    // The minus button stops at 1, so a tap at amount 1 or lower changes nothing
                    // and sends nothing.
                    if (amount <= 1) {
                        return;
                    }
                    // For example, amount 3 becomes 2 locally. Then updateAmount(position, 2, 3)
                    // is called, so a failed request restores 3.
                    amount -= 1;
                    product.setAmount(amount);
                    updateAmount(position, amount, amount + 1);
                }
            });

            hold.addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    int amount = product.getAmount();
                    // For example, amount 4 becomes 5. The two-argument updateAmount then derives
                    // the previous value as 4 for a rollback.
                    amount += 1;
                    product.setAmount(amount);
                    updateAmount(position, amount);
                }
            });
            //商编跳转的跳转
            final ViewGroup originParent = parent;
            // The context comes from the parent view, and the product id is looked up by position
            // at the moment of the tap.
            hold.productImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(originParent.getContext(), ProductDetailActivity.class);
					intent.putExtra("product_id", cartProducts.get(position).getProductID());
					originParent.getContext().startActivity(intent);
				}
			});
            //商铺的跳转
            hold.brandView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(originParent.getContext(), OtherShopInfoActivity.class);
					intent.putExtra("userID", Integer.parseInt(shopID));
					originParent.getContext().startActivity(intent);
				}
			});

            // Setting the Done action makes the keyboard send IME_ACTION_DONE, which is the only
            // action the editor listener in bindAmountEditor handles.
            hold.amountEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            bindAmountEditor(hold, product, position);
        }
        return convertView;
    }

    /**
     * Wires the amount field. Done applies the typed amount, hides the soft keyboard and consumes
     * the action. Losing focus applies a typed amount, or with an empty field puts back the amount
     * the row was bound with.
     */
    private void bindAmountEditor(HolderView theHold,
            final ShoppingCartProduct product, final int position) {

        theHold.amountEdit.setOnEditorActionListener(new OnEditorActionListener() {
                    public boolean onEditorAction(TextView textView, int actionId,
                            KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            applyTypedAmount(textView, product, position);
                            // 隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) textView
                                    .getContext().getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden only while the input method is active.
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(
                                        textView.getApplicationWindowToken(), 0);
                            }
                            // Returning true consumes Done. Returning false for any other action
                            // lets the default editor handling run.
                            return true;
                        }
                        return false;
                    }
                });
        final String amount = product.getAmount() + "";
        theHold.amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focus) {
                        // restore the previous amount when the field is left empty
                        if (!focus) {
                            EditText edit = (EditText) view;
                            if (edit.getText().toString().length() == 0) {
                                edit.setText(amount);
                            } else {
                                applyTypedAmount(edit, product, position);
                            }
                        }
                    }
                });
    }

    /**
     * Parses the trimmed field text. Input that is non-numeric or outside the int range returns
     * without changing anything. A parsed value equal to the current amount sends no request
     * either. No lower bound is applied on this path. For example, typing 7 over an amount of 5
     * sets the product to 7 and calls updateAmount(position, 7, 5).
     */
    private void applyTypedAmount(TextView view, ShoppingCartProduct product, int position) {
        int typed;
        try {
            typed = Integer.parseInt(view.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        int previous = product.getAmount();
        if (typed != previous) {
            product.setAmount(typed);
            updateAmount(position, typed, previous);
        }
    }

    public class HolderView {
        private ImageView brandView;
        private ImageView productImage;
        private TextView shopNameView;
        private TextView typeView;
        private TextView nameView;
        private TextView colorView;
        private TextView sizeView;
        private View reduceButton;
        private EditText amountEdit;
        private View addButton;
        private TextView priceView;
        private ImageView deleteButton;
        private CheckBox checkBox;

    }

    /**
     * Flips the selection of the product at the position stored in the tag, then posts the
     * summary. That summary ends with notifyDataSetChanged, which rebinds the checkbox from the
     * product's new state.
     */
    public final class CheckBoxChangedListener implements OnClickListener {
        @Override
        public void onClick(View paramView) {
            int position = (Integer) paramView.getTag();
            boolean selected = cartProducts.get(position).isSelected();
            cartProducts.get(position).setSelected(!selected);
            postCartSummary();
        }
    }

    class AmountFocusListener implements View.OnFocusChangeListener {
        String amount;

        public AmountFocusListener(String amount) {
            this.amount = amount;
        }

        @Override
        public void onFocusChange(View view, boolean focus) {
        }
    }

    /**
     * deleteItem runs only when the user confirms. No callback is registered for a cancel, so a
     * cancel leaves the cart as it was.
     */
    final void confirmDelete(final int position) {
        DialogUtils.getInstance().showConfirmDialog(activity, "提示：", "您确定要删除吗？",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        deleteItem(position);
                    }
                });
    }

    /**
     * Assumes a one-step increase and derives the previous amount as amount minus 1. The plus
     * button relies on this: for example, an amount of 5 rolls back to 4.
     */
    final void updateAmount(int position, final int amount) {
        updateAmount(position, amount, amount - 1);
    }

    private void updateAmount(int position, final int amount, final int previous) {
        // A position outside the list sends nothing. The caller has already changed the product's
        // amount locally by this point.
        if (this.cartProducts != null && this.cartProducts.size() > position) {

            final ShoppingCartProduct product = this.cartProducts
                    .get(position);
            // The amount is sent as a decimal string, keyed by the cart entry's id.
            RequestManager.modifyShoppingCartProduct(product.getId(), amount
                    + "", new CallBack() {

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    // On failure the local amount is set back to the value before the change, and
                    // the list is redrawn from it.
                    product.setAmount(previous);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(Object obj) {
                    // On success the local amount is already correct, so only the totals and the
                    // redraw are refreshed.
                    postCartSummary();
                }
            });
        }
    }

    final void deleteItem(final int position) {
        // Same bounds guard as above. The item leaves the local list only after the server
        // confirms, as the product chosen at that time, not by position.
        if (this.cartProducts != null && this.cartProducts.size() > position) {
            // The item is captured by reference before the request so that the success callback
            // removes this exact product, even if positions shift in the meantime.
            final ShoppingCartProductsResult.Products product = this.cartProducts
                    .get(position);
            List<String> productIds = new ArrayList<String>();
            productIds.add(product.getId());

            RequestManager.deleteShoppingCartItems(productIds,
                    new CallBack() {

                        // On failure nothing changes, and the row stays in the list.
                        @Override
                        public void onFailure(Throwable arg0, String arg1) {
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            cartProducts.remove(product);

                            ShoppingCartListViewAdapter.this
                                    .notifyDataSetChanged();
                            postCartSummary();
                        }
                    });

        }
    }

    /**
     * 更新购物车统计信息
     */
    public void postCartSummary() {
        // Sends three messages in order: code 10 carries the total price as a Float, code 11 the
        // all-selected flag as a Boolean, and code 12 the selected unit count as an Integer. The
        // list then redraws.
        handler.sendMessage(handler.obtainMessage(10,
                computeTotalPrice()));
        handler.sendMessage(handler.obtainMessage(11,
                isAllSelected()));
        handler.sendMessage(handler.obtainMessage(12,
                countSelected()));
        notifyDataSetChanged();
    };

    /**
     * 统计已选productchilden的总金额
     * 
     * @return
     */
    private float computeTotalPrice() {
        // Adds price times amount over the selected products only. For example, selected rows of
        // 12.5 × 2 and 3 × 1, plus an unselected row, give 28.0.
        float amount = 0;
        for (int i = 0; i < cartProducts.size(); i++) {
            ShoppingCartProduct product = cartProducts.get(i);
            if (product.isSelected()) {
                float count = product.getAmount();
                amount += product.getPrice() * count;
            }
        }
        return amount;
    }

    /**
     * 计算已选商品数目
     * 
     * @return
     */
    private int countSelected() {
        // Counts units, not rows. Two selected rows with amounts 2 and 3 give 5.
        int amount = 0;
        for (int i = 0; i < cartProducts.size(); i++) {
            ShoppingCartProduct product = cartProducts.get(i);
            if (product.isSelected()) {
                amount += product.getAmount();
            }
        }
        return amount;
    }

    /**
     * 判断list中的所有商品是否都被选中
     * 
     * @return true所有都被选中，false
     */
    private boolean isAllSelected() {
        // An empty list returns true, because the loop never runs.
        for (int i = 0; i < cartProducts.size(); i++) {
            if (!cartProducts.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }
}
