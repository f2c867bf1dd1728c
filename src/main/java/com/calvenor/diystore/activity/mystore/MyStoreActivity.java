/*
 * Shows the account home screen: a header with avatar, sign-in button, follow and fan counts and
 * order counters, above a list of MyListInfo rows whose URLs open in WebViewActivity. onResume
 * picks the logged-out or logged-in layout from UserManager's session id. When logged in, it
 * checks the daily sign-in state and sends two requests: the nickname query to
 * MyStoreNicknameCallback and the summary query back to onNetSuccess, which fills the counters,
 * avatar and row summaries. The avatar bitmap is cached in a field tied to the session that loaded
 * it, and it travels to and from UserInfoActivity as BitmapCacheMap keys.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.client.adapter.MyListViewAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.UserSummaryResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyStoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NetClient.OnNetResult {

    RoundImageView avatarView;
    /**
     * Last avatar shown for avatarSessionId; onNetSuccess reuses it instead of downloading
     * headImage again.
     */
    Bitmap avatarBitmap;
    /**
     * Session the cached avatar belongs to; onResume compares it so that a new or ended session
     * drops the old picture.
     */
    String avatarSessionId;
    View infoView;
    View loginLayout;
    ImageView addSignButton;
    TextView phoneText;
    TextView attentionText;
    TextView fansText;
    View rightArrow;

    TextView waitPayNum;
    TextView waitDeliveryNum;
    TextView waitTakeNum;
    TextView waitEvaluateNum;
    TextView refundNum;

    MyListViewAdapter adapter;

    /**
     * Kept apart from the list so onResume and onNetSuccess can change their summaries in place
     * before calling notifyDataSetChanged.
     */
    MyListInfo messageItem;
    MyListInfo incomeItem;

    /**
     * headImage and phone come from the summary response. nickname is only read in this class: it
     * decides whether phoneText shows the phone, and it is passed to UserInfoActivity.
     */
    String headImage;
    String phone;
    String nickname;

    /**
     * Identifies the UserInfoActivity result in onActivityResult.
     */
    private final int requestCode = 1;

    /**
     * Preference key whose stored value is compared with today's date formatted as yyyy-MM-dd.
     */
    private final String signTimeKey = "added_user_sign_time";

    /**
     * Lets signIn skip a second request; written only by updateSignIcon.
     */
    private boolean signedToday = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);

        initViews();
    }

    private void initViews() {
        setBackType(BACK_TYPE_EXIT);

        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nb_my_store);
        navigationBar.setLeftBtn(null);

        ListView listView = (ListView) findViewById(R.id.lv_my_store);

        // header view
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.my_store_activity_header, null);

        // Added as not selectable, so taps on the header never reach onItemClick; the header's own
        // views carry their click listeners.
        listView.addHeaderView(headerView, null, false);

        avatarView = (RoundImageView) headerView.findViewById(R.id.riv_my_store_head);
        avatarView.setOnClickListener(this);
        infoView = headerView.findViewById(R.id.ll_my_store_info);
        addSignButton = (ImageView) headerView.findViewById(R.id.iv_my_store_add_sign);
        addSignButton.setOnClickListener(this);

        loginLayout = headerView.findViewById(R.id.ll_my_store_log_btn);
        phoneText = (TextView) headerView.findViewById(R.id.tv_my_store_phone);
        attentionText = (TextView) headerView.findViewById(R.id.tv_my_store_attention);
        attentionText.setOnClickListener(this);
        fansText = (TextView) headerView.findViewById(R.id.tv_my_store_fans);
        fansText.setOnClickListener(this);
        rightArrow = headerView.findViewById(R.id.iv_my_store_right_arrow);
        rightArrow.setOnClickListener(this);
        View infoButton = headerView.findViewById(R.id.v_my_store_my_info);
        infoButton.setOnClickListener(this);

        waitPayNum = (TextView) headerView.findViewById(R.id.tv_my_store_wait_pay_num);
        waitDeliveryNum = (TextView) headerView.findViewById(R.id.tv_my_store_wait_delivery_num);
        waitTakeNum = (TextView) headerView.findViewById(R.id.tv_my_store_wait_take_num);
        waitEvaluateNum = (TextView) headerView.findViewById(R.id.tv_my_store_wait_evaluate_num);
        refundNum = (TextView) headerView.findViewById(R.id.tv_my_store_refund_num);

        headerView.findViewById(R.id.iv_my_store_login).setOnClickListener(this);
        headerView.findViewById(R.id.iv_my_store_register).setOnClickListener(this);

        headerView.findViewById(R.id.ll_my_store_wait_pay).setOnClickListener(this);
        headerView.findViewById(R.id.ll_my_store_wait_delivery).setOnClickListener(this);
        headerView.findViewById(R.id.ll_my_store_wait_take).setOnClickListener(this);
        headerView.findViewById(R.id.ll_my_store_wait_evaluate).setOnClickListener(this);
        headerView.findViewById(R.id.ll_my_store_refund).setOnClickListener(this);

        // list view's content
        List<MyListInfo> list = new ArrayList<>();

        list.add(new MyListInfo(R.drawable.my_all_indent, "全部订单", UrlConstant.ORDER_LIST));
        // Spacer row: it has no URL, so onItemClick does nothing for it.
        list.add(new MyListInfo(true));
        list.add(new MyListInfo(R.drawable.my_wallet, "我的钱包", "余额、收支", UrlConstant.ACCOUNT_WALLET));
        list.add(new MyListInfo(R.drawable.my_store, "我的店铺", UrlConstant.SHOP_MY_SHOP));
        list.add(new MyListInfo(R.drawable.my_store_collection, "店铺收藏", UrlConstant.ACCOUNT_MY_FAVORITES_SHOPS));
        list.add(new MyListInfo(R.drawable.my_like, "我喜欢的", UrlConstant.ACCOUNT_MY_LIKED_PRODUCTS));
        list.add(new MyListInfo(true));
        messageItem = new MyListInfo(R.drawable.my_mes, "我的消息", UrlConstant.ACCOUNT_MESSAGE_CENTER);
        list.add(messageItem);
        list.add(new MyListInfo(R.drawable.my_account, "账户与安全", UrlConstant.ACCOUNT_ACCOUNT_AND_SAFETY));
        incomeItem = new MyListInfo(R.drawable.my_income, "我的收入", UrlConstant.ACCOUNT_MY_INCOME);
        list.add(incomeItem);
        list.add(new MyListInfo(R.drawable.my_integral, "我的积分", UrlConstant.ACCOUNT_SCORE));
        list.add(new MyListInfo(R.drawable.my_red_packet, "我的红包", UrlConstant.ACCOUNT_MY_RED_DENVELOPE));
        list.add(new MyListInfo(R.drawable.my_feedback, "意见反馈", UrlConstant.ACCOUNT_FEEDBACK));
        adapter = new MyListViewAdapter(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Routes the navigation bar's right button into onClick, where that case opens settings.
        navigationBar.setOnRightClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        String sessionId = UserManager.getInstance().getSessionId();
        // TextUtils.equals treats two nulls as equal, while a login, logout or account switch
        // gives a different id and drops the cached avatar. Example: after logout sessionId is
        // null but avatarSessionId still holds the old id, so avatarBitmap is cleared.
        if (!TextUtils.equals(sessionId, avatarSessionId)) {
            avatarBitmap = null;
        }
        avatarSessionId = sessionId;
        // A null or empty session id counts as logged out.
        if (TextUtils.isEmpty(sessionId)) {
            // 未登录
            loginLayout.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.GONE);
            addSignButton.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            // Decoded again on every logged-out resume, while avatarBitmap stays null.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar_default);
            avatarView.setImageBitmap(bitmap);

            // Clears summaries left over from a previous session.
            messageItem.setSummary("");
            incomeItem.setSummary("");
            adapter.notifyDataSetChanged();

            waitPayNum.setVisibility(View.GONE);
            waitDeliveryNum.setVisibility(View.GONE);
            waitTakeNum.setVisibility(View.GONE);
            waitEvaluateNum.setVisibility(View.GONE);
            refundNum.setVisibility(View.GONE);

        } else {
            // 已经登录
            loginLayout.setVisibility(View.GONE);
            infoView.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            addSignButton.setVisibility(View.VISIBLE);
            // Sets the icon from the locally stored date at once, then asks the server.
            checkSignStatus();

            // The replies come back separately: basic info goes to MyStoreNicknameCallback and the
            // summary to onNetSuccess on this activity.
            RequestManager.queryUserBasicInfo(new MyStoreNicknameCallback(this));
            RequestManager.queryUserSummary(sessionId, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_bar_right_btn:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.riv_my_store_head:
                openUserInfo();
                break;
            case R.id.v_my_store_my_info:
                openUserInfo();
                break;
            case R.id.iv_my_store_add_sign:
                signIn();
                break;
            case R.id.tv_my_store_attention:
                // 关注
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ACCOUNT_ATTENTION);
                startActivity(intent);
                break;
            case R.id.tv_my_store_fans:
                // 粉丝
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ACCOUNT_FANS);
                startActivity(intent);
                break;
            // Login and registration are started without a result; the next onResume picks up any
            // new session.
            case R.id.iv_my_store_login:
                // 登录
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.iv_my_store_register:
                // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_my_store_right_arrow:
                openUserInfo();
                break;
            case R.id.ll_my_store_wait_pay:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ORDER_WAIT_PAY);
                startActivity(intent);
                break;
            case R.id.ll_my_store_wait_delivery:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ORDER_WAIT_DELIVER);
                startActivity(intent);
                break;
            case R.id.ll_my_store_wait_take:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ORDER_WAIT_TAKE);
                startActivity(intent);
                break;
            case R.id.ll_my_store_wait_evaluate:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ORDER_WAIT_EVALUATE);
                startActivity(intent);
                break;
            case R.id.ll_my_store_refund:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ORDER_REDFUND);
                startActivity(intent);
                break;
        }
    }

    /**
     * A user without a session is sent to login instead. The avatar is passed as a BitmapCacheMap
     * key rather than as a bitmap in the Intent; without a loaded avatar the default one is passed,
     * because UserInfoActivity closes when it gets none. phone and nickname may still be null if no
     * response has arrived yet.
     */
    private void openUserInfo() {
        if (TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, UserInfoActivity.class);
            Bitmap head = avatarBitmap != null ? avatarBitmap
                    : BitmapFactory.decodeResource(getResources(), R.drawable.avatar_default);
            intent.putExtra("user_head", BitmapCacheMap.addBitmap(head));
            intent.putExtra("phone_no", phone);
            intent.putExtra("nickname", nickname);
            // The result comes back to onActivityResult under requestCode 1.
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with the matching request code touches the avatar; a cancelled return
        // keeps the cached one.
        if (resultCode == RESULT_OK) {

            if (requestCode == this.requestCode) {
                // 返回结果
                String bitmapKey = data.getStringExtra("user_head");
                // A non-empty key means UserInfoActivity handed back a bitmap through
                // BitmapCacheMap. An empty or missing key clears the cache, so while logged in,
                // the summary request sent by the following onResume reloads the avatar from
                // headImage.
                if (!TextUtils.isEmpty(bitmapKey)) {
                    Bitmap bitmap = BitmapCacheMap.takeBitmap(bitmapKey);
                    if (bitmap == null) {
                        finish();
                    } else {
                        avatarBitmap = bitmap;
                        avatarView.setImageBitmap(avatarBitmap);
                    }
                } else {
                    avatarBitmap = null;
                }
            }
        }
    }

    @Override
    public void onNetSuccess(Object result) {
        // In this class only queryUserSummary, sent from onResume, uses this activity as its
        // callback, hence the cast.
        UserSummaryResult data = (UserSummaryResult) result;

        headImage = data.getHeadImage();
        phone = data.getPhone();

        // A cached avatar is drawn directly; otherwise it is fetched from headImage and handed to
        // MyStoreAvatarLoadCallback.
        if (avatarBitmap != null) {
            avatarView.setImageBitmap(avatarBitmap);
        } else {
            getFinalBitmap().getBitmapAsyn(this, headImage, new MyStoreAvatarLoadCallback(this));
        }

        // The phone number fills phoneText only while nickname is empty.
        if (TextUtils.isEmpty(nickname)) {
            phoneText.setText(data.getPhone());
        }

        attentionText.setText("关注：" + data.getAttentionTimes());
        fansText.setText("粉丝：" + data.getFansCount());

        // Each order badge shows only for a count above zero. For example, 3 pending payments
        // display as 3, while 0 hides the badge.
        int value = data.getWaitForPaymentCount();
        if (value > 0) {
            waitPayNum.setVisibility(View.VISIBLE);
            waitPayNum.setText(String.valueOf(value));
        } else {
            waitPayNum.setVisibility(View.GONE);
        }
        value = data.getWaitForDeliveryCount();
        if (value > 0) {
            waitDeliveryNum.setVisibility(View.VISIBLE);
            waitDeliveryNum.setText(String.valueOf(value));
        } else {
            waitDeliveryNum.setVisibility(View.GONE);
        }
        value = data.getWaitForGoodsCount();
        if (value > 0) {
            waitTakeNum.setVisibility(View.VISIBLE);
            waitTakeNum.setText(String.valueOf(value));
        } else {
            waitTakeNum.setVisibility(View.GONE);
        }
        value = data.getWaitForCommentCount();
        if (value > 0) {
            waitEvaluateNum.setVisibility(View.VISIBLE);
            waitEvaluateNum.setText(String.valueOf(value));
        } else {
            waitEvaluateNum.setVisibility(View.GONE);
        }
        value = data.getRefundCheckCount();
        if (value > 0) {
            refundNum.setVisibility(View.VISIBLE);
            refundNum.setText(String.valueOf(value));
        } else {
            refundNum.setVisibility(View.GONE);
        }

        // 我的消息
        value = data.getUnreadMessageCount();
        if (value > 0) {
            messageItem.setSummary("您有" + value + "条新消息");
            messageItem.setUnread(true);

        } else {
            messageItem.setSummary("");
            messageItem.setUnread(false);
        }

        // 我的收入
        value = data.getWaitForReceiveCommissionCount();
        if (value > 0) {
            incomeItem.setSummary("您有" + value + "单新交易");
            incomeItem.setUnread(true);
        } else {
            incomeItem.setSummary("");
            incomeItem.setUnread(false);
        }
        // One refresh after both rows have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position counts the header as 0; ListView's getItemAtPosition maps it back through the
        // header wrapper, so position 1 yields the first MyListInfo.
        MyListInfo item = (MyListInfo) parent.getItemAtPosition(position);
        String url = item.getUrl();

        // Spacer rows and any row without a URL do nothing.
        if (!TextUtils.isEmpty(url)) {

            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url_key", url);
            startActivity(intent);
        }
    }

    private void signIn() {
        // Once today is marked as signed, no request is sent; otherwise SignInResultCallback
        // handles the reply.
        if (signedToday) {
            ToastUtils.showToast("你今天已经签到了");
        } else {
            RequestManager.addUserSign(new SignInResultCallback(this));
        }
    }

    private void checkSignStatus() {

        String time = SharedPreferencesUtils.getString(signTimeKey);
        // SimpleDateFormat uses the device's default time zone, so the day changes at local
        // midnight.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Calling equals on today copes with no stored value: a null time simply fails the match.
        if (today.equals(time)) {
            updateSignIcon(true);
        } else {
            updateSignIcon(false);
        }

        // 向服务器查询今天是否已签到
        RequestManager.isUserTodaySigned(new SignedStatusCallback(this));
    }

    /**
     * The only writer of signedToday in this class, keeping it and the icon in step; it is
     * package-visible.
     */
    final void updateSignIcon(boolean signed) {
        if (signed) {
            addSignButton.setImageResource(R.drawable.added_sign);
            signedToday = true;
        } else {
            addSignButton.setImageResource(R.drawable.add_sign);
            signedToday = false;
        }
    }
}
