/*
 * Shows the account page: a signed-out layout with login and register buttons, or a signed-in
 * header with avatar, follow and fan counts, a daily sign-in icon and order badges, above a grid
 * of entries that each open a page. onResume picks the layout from UserManager's session id and
 * then asks for the user's rich info, and onNetSuccess fills the header, badges and grid from that
 * reply. The avatar is kept in headBitmap, tied to the session id in headSessionId, and travels to
 * and from UserInfoActivity as a BitmapCacheMap key. The grid adapter shares infoList with this
 * activity: a non-empty server list replaces the six built-in entries, and clearing that list
 * brings them back.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.IsUserTodaySignedResult;
import com.calvenor.diystore.net.result.UserRichInfoResult;

import net.tsz.afinal.FinalBitmap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的店铺主页
 */
public class MineActivity extends BaseActivity implements View.OnClickListener, NetClient.OnNetResult {
    /**
     * Request code for UserInfoActivity; onActivityResult reads the returned avatar key only for
     * this code.
     */
    private final int userInfoRequestCode = 1;
    /**
     * Request code for the login screen opened from the login button; a RESULT_OK reply only
     * redraws the grid. openUserInfo opens login with startActivity, so no reply comes back from
     * that path.
     */
    private final int loginRequestCode = 2;
    /**
     * Preference key holding the last local sign-in date as yyyy-MM-dd; refreshSignStatus compares
     * it with today's date to show the signed icon before the server answers.
     */
    private final String signTimeKey = "added_user_sign_time";

    private MyGridView gridView;

    RoundImageView headImage;
    View logButtonLayout;
    TextView phoneText;
    TextView attentionText;
    TextView fansText;
    View rightArrow;
    /**
     * Holds the same infoList object as this activity after setInfoList, so clearing or replacing
     * that list changes what the grid counts and draws.
     */
    MyGridAdapter gridAdapter;

    TextView waitPayNumText, waitDeliveryNumText, waitTakeNumText, waitEvaluateNumText, refundNumText;
    /**
     * Avatar address from the last rich-info reply; onNetSuccess loads from it only while
     * headBitmap is null.
     */
    String headImageUrl;
    /**
     * Phone number from the last reply, passed on to UserInfoActivity.
     */
    String phone;
    /**
     * Passed on to UserInfoActivity; while it is empty, the phone text line shows the phone number
     * instead.
     */
    String nickname;
    /**
     * Avatar loaded from headImageUrl or returned by UserInfoActivity; reused on later replies
     * instead of loading again, and sent to UserInfoActivity through BitmapCacheMap.
     */
    Bitmap headBitmap;
    /**
     * Session id the current headBitmap belongs to; onResume drops the bitmap when the live
     * session id differs.
     */
    String headSessionId;

    View infoLayout;
    /**
     * Mirrors the sign icon; it is set only in updateSignIcon, and signIn checks it to avoid a
     * second sign-in request on the same day.
     */
    private boolean signedToday = false;
    ImageView signIcon;

    /**
     * Server grid entries from the last reply, or null before any reply; the adapter reads this
     * same object.
     */
    List<UserRichInfoResult.InfoList> infoList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks in it.
        setContentView(R.layout.activity_mine);
        initViews();
    }

    private void initViews() {
        setBackType(BACK_TYPE_EXIT);
        // title bar
        NavigationBar nb = (NavigationBar) findViewById(R.id.nb_my_store);
        // list_detail
        LinearLayout ll_list_detail = ((LinearLayout) findViewById(R.id.ll_my_store_list_detail));
        LinearLayout ll_wait_pay = ((LinearLayout) findViewById(R.id.ll_my_store_wait_pay));
        LinearLayout ll_wait_delivery = ((LinearLayout) findViewById(R.id.ll_my_store_wait_delivery));
        LinearLayout ll_wait_take = ((LinearLayout) findViewById(R.id.ll_my_store_wait_take));
        LinearLayout ll_wait_evaluate = ((LinearLayout) findViewById(R.id.ll_my_store_wait_evaluate));
        LinearLayout ll_refund = ((LinearLayout) findViewById(R.id.ll_my_store_refund));

        ll_list_detail.setOnClickListener(this);
        ll_wait_pay.setOnClickListener(this);
        ll_wait_delivery.setOnClickListener(this);
        ll_wait_take.setOnClickListener(this);
        ll_wait_evaluate.setOnClickListener(this);
        ll_refund.setOnClickListener(this);

        nb.setLeftBtn(null);
        // Right-button clicks arrive in onClick as navigation_bar_right_btn, which opens
        // SettingActivity.
        nb.setOnRightClickListener(this);

        gridView = ((MyGridView) findViewById(R.id.gridview));
        // The adapter is only attached to gridView later, in onResume, onActivityResult or
        // onNetSuccess, so the grid stays empty until one of those runs.
        gridAdapter = new MyGridAdapter(MineActivity.this);

        headImage = (RoundImageView) findViewById(R.id.riv_my_store_head);
        headImage.setOnClickListener(this);

        infoLayout = findViewById(R.id.ll_my_store_info);
        signIcon = (ImageView) findViewById(R.id.iv_my_store_add_sign);
        signIcon.setOnClickListener(this);

        logButtonLayout = findViewById(R.id.ll_my_store_log_btn);
        phoneText = (TextView) findViewById(R.id.tv_my_store_phone);
        attentionText = (TextView) findViewById(R.id.tv_my_store_attention);
        attentionText.setOnClickListener(this);
        fansText = (TextView) findViewById(R.id.tv_my_store_fans);
        fansText.setOnClickListener(this);
        rightArrow = findViewById(R.id.iv_my_store_right_arrow);
        rightArrow.setOnClickListener(this);
        // The whole info row opens the user info screen, the same as the avatar and the arrow.
        findViewById(R.id.v_my_store_my_info).setOnClickListener(this);

        waitPayNumText = (TextView) findViewById(R.id.tv_my_store_wait_pay_num);
        waitDeliveryNumText = (TextView) findViewById(R.id.tv_my_store_wait_delivery_num);
        waitTakeNumText = (TextView) findViewById(R.id.tv_my_store_wait_take_num);
        waitEvaluateNumText = (TextView) findViewById(R.id.tv_my_store_wait_evaluate_num);
        refundNumText = (TextView) findViewById(R.id.tv_my_store_refund_num);

        // These two buttons sit in logButtonLayout, which onResume shows only when there is no
        // session.
        findViewById(R.id.iv_my_store_login).setOnClickListener(this);
        findViewById(R.id.iv_my_store_register).setOnClickListener(this);
        findViewById(R.id.ll_my_store_wait_pay).setOnClickListener(this);
        findViewById(R.id.ll_my_store_wait_delivery).setOnClickListener(this);
        findViewById(R.id.ll_my_store_wait_take).setOnClickListener(this);
        findViewById(R.id.ll_my_store_wait_evaluate).setOnClickListener(this);
        findViewById(R.id.ll_my_store_refund).setOnClickListener(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Redraws the grid so unread badges follow a login or logout made on another screen, since
        // the adapter checks the session in each getView.
        gridAdapter.notifyDataSetChanged();
        String sessionId = UserManager.getInstance().getSessionId();
        if (!TextUtils.equals(sessionId, headSessionId)) {
            // A different session id, including a change to or from empty, means the cached avatar
            // may be another user's, so it is dropped and loaded again from the next reply.
            headBitmap = null;
        }
        // Recorded even when empty, so any later login counts as a change.
        headSessionId = sessionId;
        // 用户信息
        if (TextUtils.isEmpty(sessionId)) {
            // Signed out: only the login and register buttons and the default avatar show, and all
            // five order badges are hidden.
            logButtonLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            signIcon.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);

            // This local variable shadows the field, which is cleared above when the session
            // changes.
            Bitmap headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar_default);
            headImage.setImageBitmap(headBitmap);

            waitPayNumText.setVisibility(View.GONE);
            waitDeliveryNumText.setVisibility(View.GONE);
            waitTakeNumText.setVisibility(View.GONE);
            waitEvaluateNumText.setVisibility(View.GONE);
            refundNumText.setVisibility(View.GONE);
        } else {
            // Signed in: the sign icon first shows the locally stored state, then the server's
            // answer.
            logButtonLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            signIcon.setVisibility(View.VISIBLE);
            refreshSignStatus();
        }
        // Sent with or without a session; onNetSuccess draws the avatar only with a session but
        // fills counts and the grid either way.
        RequestManager.queryUserRichInfo(this);

        // An empty, non-null list means onActivityResult cleared it or the server sent none, and
        // reattaching the adapter makes the grid show the six built-in entries with their
        // listener. A null list means no reply yet, so the grid is left as it is.
        if (infoList != null && infoList.size() == 0) {
            gridView.setAdapter(gridAdapter);
            setGridItemClickListener();
        }
    }

    /**
     * Installs click handling for the built-in grid: positions 0 to 5 match the adapter's fixed
     * titles and open the wallet, store, member, liked, account safety and feedback screens.
     */
    private void setGridItemClickListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent intent0 = new Intent(MineActivity.this, WebViewActivity.class);
                        intent0.putExtra("url_key", UrlConstant.ACCOUNT_FUND);
                        startActivity(intent0);
                        break;

                    case 1:
                        Intent intent1 = new Intent(MineActivity.this, WebViewActivity.class);
                        // The first MY_SCHEMES entry is used as a format string, and the query
                        // pageSize=<PAGE_SIZE>&pageNum=1 is put into it, so the store page opens
                        // on its first page.
                        String merchantBaseUrl = UrlConstant.MY_SCHEMES[0];
                        String pageType = "pageSize=" + RequestManager.PAGE_SIZE
                                + "&pageNum=1";
                        String pageTypeStr = String.format(merchantBaseUrl, pageType);
                        intent1.putExtra("url_key", pageTypeStr);
                        startActivity(intent1);
                        break;

                    case 2:
                        Intent intent2= new Intent(MineActivity.this, WebViewActivity.class);
                        intent2.putExtra("url_key", UrlConstant.ACCOUNT_ADVANCED_MEMBER);
                        startActivity(intent2);
                        break;

                    case 3:
                        Intent intent3= new Intent(MineActivity.this, MyLoveActivity.class);
                        intent3.putExtra(BaseActivity.BACK_TYPE, BaseActivity.BACK_TYPE_GO_BACK);
                        startActivity(intent3);
                        break;

                    case 4:
                        Intent intent4= new Intent(MineActivity.this, AccountSafeActivity.class);
                        intent4.putExtra(BaseActivity.BACK_TYPE, BaseActivity.BACK_TYPE_GO_BACK);
                        startActivity(intent4);
                        break;

                    case 5:
                        Intent intent5= new Intent(MineActivity.this, FeedbackActivity.class);
                        intent5.putExtra(BaseActivity.BACK_TYPE, BaseActivity.BACK_TYPE_GO_BACK);
                        startActivity(intent5);
                        break;
                    default:
                        // Positions past 5 read infoList, so this branch acts only with a session
                        // and a server entry whose page URL is non-null.
                        if (!TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
                            String text = infoList.get(position).getPageUrl();
                            if (text != null) {
                                Intent newIntent = new Intent(MineActivity.this, WebViewActivity.class);
                                newIntent.putExtra("android_type", 1);
                                newIntent.putExtra(WebViewActivity.POSITION, 1);
                                newIntent.putExtra("url_key", text);
                                startActivity(newIntent);
                            }
                        }
                }
            }
        });
    }

    /**
     * Dispatches every click registered in initViews by view id; the avatar, the info row and the
     * arrow all go to openUserInfo, which sends signed-out users to login.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_my_store_my_info:
            case R.id.riv_my_store_head:
                openUserInfo();
                break;

            // 点击头像右侧的三角
            case R.id.iv_my_store_right_arrow:
                openUserInfo();
                break;

            case R.id.iv_my_store_add_sign:
                signIn();
                break;

            // 关注人数
            case R.id.tv_my_store_attention:
                Intent intent = new Intent(MineActivity.this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ACCOUNT_ATTENTION);
                startActivity(intent);
                break;

            // 粉丝人数
            case R.id.tv_my_store_fans:
                Intent fansIntent = new Intent(MineActivity.this, WebViewActivity.class);
                fansIntent.putExtra("url_key", UrlConstant.ACCOUNT_FANS);
                startActivity(fansIntent);
                break;

            // 登录按钮
            case R.id.iv_my_store_login:
                // Opened for a result, so a successful login redraws the grid in onActivityResult.
                startActivityForResult(new Intent(MineActivity.this, LoginActivity.class), loginRequestCode);
                break;

            // 注册按钮
            case R.id.iv_my_store_register:
                startActivity(new Intent(MineActivity.this, RegisterActivity.class));
                break;

            // 清单明细
            case R.id.ll_my_store_list_detail:
                Intent valutionIntent = new Intent(MineActivity.this, WebViewActivity.class);
                valutionIntent.putExtra("url_key", UrlConstant.ORDER_LIST);
                startActivity(valutionIntent);
                break;

            // 待付款
            case R.id.ll_my_store_wait_pay:
                Intent waitPayIntent = new Intent(MineActivity.this, WebViewActivity.class);
                waitPayIntent.putExtra("url_key", UrlConstant.ORDER_WAIT_PAY);
                startActivity(waitPayIntent);
                break;

            // 待发货
            case R.id.ll_my_store_wait_delivery:
                Intent waitDeliverIntent = new Intent(MineActivity.this, WebViewActivity.class);
                waitDeliverIntent.putExtra("url_key", UrlConstant.ORDER_WAIT_DELIVER);
                startActivity(waitDeliverIntent);
                break;

            // 待收货
            case R.id.ll_my_store_wait_take:
                Intent waitTakeIntent = new Intent(MineActivity.this, WebViewActivity.class);
                waitTakeIntent.putExtra("url_key", UrlConstant.ORDER_WAIT_TAKE);
                startActivity(waitTakeIntent);
                break;

            // 待评价
            case R.id.ll_my_store_wait_evaluate:
                Intent evaluateIntent = new Intent(MineActivity.this, WebViewActivity.class);
                evaluateIntent.putExtra("url_key", UrlConstant.ORDER_WAIT_EVALUATE);
                startActivity(evaluateIntent);
                break;

            // 退换货
            case R.id.ll_my_store_refund:
                Intent refundIntent = new Intent(MineActivity.this, WebViewActivity.class);
                refundIntent.putExtra("url_key", UrlConstant.ORDER_REDFUND);
                startActivity(refundIntent);
                break;

            case R.id.navigation_bar_right_btn:
                Intent settingIntent = new Intent(MineActivity.this, SettingActivity.class);
                startActivity(settingIntent);
                break;
        }
    }

    // 签到
    private void signIn() {
        // signedToday comes from updateSignIcon, so either the stored date or the server saying
        // today is signed blocks another request.
        if(signedToday) {
            ToastUtils.showToast("你今天已经签到了");
        } else {
            // Only a successful reply marks today as signed: the icon flips and today's date is
            // stored, so the next refreshSignStatus shows the signed icon before the server
            // answers. Nothing changes unless onNetSuccess runs.
            RequestManager.addUserSign(new NetClient.OnNetResult() {
                @Override public void onNetSuccess(Object o) {
                    updateSignIcon(true);
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    SharedPreferencesUtils.putString(signTimeKey, today);
                }

                @Override public void onNetResponse() {
                }
            });
        }
    }

    // 查询今天是否已经签到
    private void refreshSignStatus() {
        // Any stored value other than today's date, such as yesterday's, shows the unsigned icon;
        // a missing value also compares unequal, since equals(null) is false.
        String today = SharedPreferencesUtils.getString(signTimeKey);
        if (new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(today)) {
            updateSignIcon(true);
        } else {
            updateSignIcon(false);
        }

        // The server's answer then replaces the local guess; if no reply arrives, the local state
        // stays.
        RequestManager.isUserTodaySigned(new NetClient.OnNetResult() {
            @Override public void onNetSuccess(Object o) {
                // isSigned 1 counts as signed. The answer is not written to preferences.
                updateSignIcon(((IsUserTodaySignedResult) o).getIsSigned() == 1);
            }

            @Override public void onNetResponse() {
            }
        });
    }

    /**
     * Keeps the icon image and signedToday in step; every sign-state change in this class goes
     * through here.
     */
    final void updateSignIcon(boolean isSignedToday) {
        if (isSignedToday) {
            signIcon.setImageResource(R.drawable.added_sign);
            signedToday = true;
        } else {
            signIcon.setImageResource(R.drawable.add_sign);
            signedToday = false;
        }
    }

    // 打开个人信息
    private void openUserInfo() {
        // Without a session the login screen opens, started without a request code; the return
        // still passes through onResume, which redraws the page.
        if (TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
            startActivity(new Intent(MineActivity.this, LoginActivity.class));
        } else {
            Intent intent = new Intent(MineActivity.this, UserInfoActivity.class);
            // Passes the key returned by BitmapCacheMap.addBitmap, not the bitmap. UserInfoActivity
            // answers with a key under the same extra name, and closes when it gets none: without
            // a loaded avatar the default one is passed.
            Bitmap head = headBitmap != null ? headBitmap
                    : BitmapFactory.decodeResource(getResources(), R.drawable.avatar_default);
            intent.putExtra("user_head", BitmapCacheMap.addBitmap(head));
            // phone holds whatever the last reply set, and is null before any reply.
            intent.putExtra("phone_no", phone);
            intent.putExtra("nickname", nickname);
            startActivityForResult(intent, userInfoRequestCode);
        }
    }

    /**
     * Only RESULT_OK replies are handled; a cancelled screen leaves the avatar and grid as they
     * were.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == userInfoRequestCode) {
                // A non-empty key must be exchanged through BitmapCacheMap.takeBitmap. An empty
                // key drops headBitmap, so the next reply loads the avatar again from
                // headImageUrl.
                String bitmapCacheIndex = data.getStringExtra("user_head");
                if (!TextUtils.isEmpty(bitmapCacheIndex)) {
                    Bitmap bitmap = BitmapCacheMap.takeBitmap(bitmapCacheIndex);
                    if (bitmap != null) {
                        headBitmap = bitmap;
                        headImage.setImageBitmap(headBitmap);
                    } else {
                        // A non-empty key with no bitmap behind it closes this activity and skips
                        // the grid reset below.
                        finish();
                        return;
                    }
                } else {
                    headBitmap = null;
                }
                // The adapter holds this same list object, so clearing it drops the server entries
                // and getCount falls back to six. With no list set yet there is nothing to clear.
                if (infoList != null) {
                    infoList.clear();
                }
                // Reattaching makes the grid read its count again, and the built-in listener
                // matches the six fixed entries it now shows.
                gridView.setAdapter(gridAdapter);
                setGridItemClickListener();
            }

            if (requestCode == loginRequestCode) {
                // Login may change the session, so the grid is redrawn for the unread badges;
                // onResume runs after this and does the full refresh.
                gridAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Handles the rich-info reply to onResume's queryUserRichInfo. With a session, the avatar
     * comes from headBitmap if it is set, or is otherwise loaded in the background from the
     * reply's address.
     */
    @Override
    public void onNetSuccess(Object result) {
           UserRichInfoResult userRichInfoResult = (UserRichInfoResult) result;
           headImageUrl = userRichInfoResult.getHeadImage();
           phone = userRichInfoResult.getPhone();
           if (!TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
               if (headBitmap != null) {
                   headImage.setImageBitmap(headBitmap);
               } else {
                   // The loaded bitmap is stored in headBitmap, so later replies and
                   // UserInfoActivity reuse it instead of loading it again.
                   getFinalBitmap().getBitmapAsyn(MineActivity.this, headImageUrl, new FinalBitmap.OnLoadCompleteListener(){
                       @Override public void onLoaded(Bitmap bitmap) {
                           headBitmap = bitmap;
                           headImage.setImageBitmap(bitmap);
                       }
                   });
               }
           }

           // The phone number stands in for the name only while nickname is empty.
           if (TextUtils.isEmpty(nickname)) {
               phoneText.setText(userRichInfoResult.getPhone());
           }

           // The follow and fan counts are shown as returned, after their labels.
           attentionText.setText("关注：" + userRichInfoResult.getAttentionTimes());
           fansText.setText("粉丝：" + userRichInfoResult.getFansCount());

           // A badge shows only for a positive count: for example, 3 waiting for payment shows
           // "3", while 0 or a negative value hides it. The same rule covers the next three
           // badges; this reply does not change the refund badge.
           int waitForPaymentCount = userRichInfoResult.getWaitForPaymentCount();
           if (waitForPaymentCount > 0) {
               waitPayNumText.setVisibility(View.VISIBLE);
               waitPayNumText.setText(String.valueOf(waitForPaymentCount));
           } else {
               waitPayNumText.setVisibility(View.GONE);
           }

           int waitForDeliveryCount = userRichInfoResult.getWaitForDeliveryCount();
           if (waitForDeliveryCount > 0) {
               waitDeliveryNumText.setVisibility(View.VISIBLE);
               waitDeliveryNumText.setText(String.valueOf(waitForDeliveryCount));
           } else {
               waitDeliveryNumText.setVisibility(View.GONE);
           }

           int waitForGoodsCount = userRichInfoResult.getWaitForGoodsCount();
           if (waitForGoodsCount > 0) {
               waitTakeNumText.setVisibility(View.VISIBLE);
               waitTakeNumText.setText(String.valueOf(waitForGoodsCount));
           } else {
               waitTakeNumText.setVisibility(View.GONE);
           }

           int waitForCommentCount = userRichInfoResult.getWaitForCommentCount();
           if (waitForCommentCount > 0) {
               waitEvaluateNumText.setVisibility(View.VISIBLE);
               waitEvaluateNumText.setText(String.valueOf(waitForCommentCount));
           } else {
               waitEvaluateNumText.setVisibility(View.GONE);
           }

           // Replaces infoList with the server list. setAdapter resets the grid even when the list
           // is null or empty. In that case the built-in six show with the built-in item listener.
           infoList = userRichInfoResult.getInfoList();
           gridView.setAdapter(gridAdapter);
           gridAdapter.setInfoList(infoList);
           if (infoList != null && infoList.size() != 0) {
               // The server-list listener repeats the built-in positions 0 to 5. Positions past 5
               // open the entry's page URL with WITH_TOKEN and position 1, and only with a
               // session.
               gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                   @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       switch (position) {
                           case 0:
                               // 钱包功能
                               Intent intent0 = new Intent(MineActivity.this, WebViewActivity.class);
                               intent0.putExtra("url_key", UrlConstant.ACCOUNT_FUND);
                               startActivity(intent0);
                               break;

                           case 1:
                               // 我的店铺
                               Intent intent1 = new Intent(MineActivity.this, WebViewActivity.class);
                               String merchantBaseUrl = UrlConstant.MY_SCHEMES[0];
                               String pageType = "pageSize=" + RequestManager.PAGE_SIZE
                                       + "&pageNum=1";
                               String pageTypeStr = String.format(merchantBaseUrl, pageType);
                               intent1.putExtra("url_key", pageTypeStr);
                               startActivity(intent1);
                               break;

                           case 2:
                               // 我的会员
                               Intent intent2= new Intent(MineActivity.this, WebViewActivity.class);
                               intent2.putExtra("url_key", UrlConstant.ACCOUNT_ADVANCED_MEMBER);
                               startActivity(intent2);
                               break;

                           case 3:
                               Intent intent3= new Intent(MineActivity.this, MyLoveActivity.class);
                               intent3.putExtra(BaseActivity.BACK_TYPE, BaseActivity.BACK_TYPE_GO_BACK);
                               startActivity(intent3);
                               break;

                           case 4:
                               Intent intent4= new Intent(MineActivity.this, AccountSafeActivity.class);
                               intent4.putExtra(BaseActivity.BACK_TYPE, BaseActivity.BACK_TYPE_GO_BACK);
                               startActivity(intent4);
                               break;

                           case 5:
                               Intent intent5= new Intent(MineActivity.this, FeedbackActivity.class);
                               intent5.putExtra(BaseActivity.BACK_TYPE, BaseActivity.BACK_TYPE_GO_BACK);
                               startActivity(intent5);
                               break;
                           default:
                               if (!TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
                                   // infoList is the field, read at click time, not the list seen
                                   // when this listener was set.
                                   String text = infoList.get(position).getPageUrl();
                                   if (text != null) {
                                       Intent newIntent = new Intent(MineActivity.this, WebViewActivity.class);
                                       newIntent.putExtra(WebViewActivity.ANDROID_TYPE, WebViewActivity.WITH_TOKEN);
                                       newIntent.putExtra(WebViewActivity.POSITION, 1);
                                       newIntent.putExtra("url_key", text);
                                       startActivity(newIntent);
                                   }
                               }
                       }
                   }
               });
           } else {
               setGridItemClickListener();
           }
    }

    /**
     * No work is needed when a request ends; all updates happen in onNetSuccess.
     */
    @Override
    public void onNetResponse() {
    }

}
