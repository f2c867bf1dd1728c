/*
 * Shows one product's detail screen. onCreate registers for login and logout broadcasts, builds
 * the views, shows a one-time guide and requests the product detail through a DetailInfoCallback
 * that is built on this activity. Footer radio buttons switch among three fragments that are
 * created when first needed, and the footer radio group moves between two containers as the main
 * scroll view moves. Buying or adding to the cart opens a bottom dialog where the user picks a
 * color, a dress type and sizes per sex. Per-color quantities live in quantities[color][sex], and
 * updateTotal and addToCart both walk the checked sizes of every color with those quantities. Cart
 * and purchase actions that need a login go through LoginActivity with request codes and continue
 * in onActivityResult.
 */
package com.calvenor.diystore.activity.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allthelucky.common.view.ImageIndicatorView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.RedesignGuider;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.activity.shoppingcart.ShoppingCartActivity;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.client.adapter.ProductParamAdapter;
import com.calvenor.diystore.client.adapter.ProductParamSizeAdapter;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.emoji.SelectFaceHelper;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.CommentContainterView;
import com.calvenor.diystore.common.widgets.EchoScrollView;
import com.calvenor.diystore.common.widgets.LikeUserView;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.NoScrollGridView;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.common.widgets.ScrollViewContainer;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DetailCommentsResult;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;
import com.calvenor.diystore.net.result.ProductDetailInfoResult.Colors;
import com.calvenor.diystore.net.result.ProductDetailInfoResult.Sizes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @Description: 商品详情页
 */
public class ProductDetailActivity extends FragmentActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, ImageIndicatorView.OnItemClickListener, EchoScrollView.OnScrollListener {

    /**
     * Starts fully transparent: initViews sets its alpha to 0 on API 11 and later.
     */
    NavigationBar navigationBar;
    /**
     * Translucent bar whose right button comes back to onClick as navigation_bar_right_btn, which
     * opens the cart or asks for a login first.
     */
    private NavigationBar overlayNavigationBar;
    private ScrollViewContainer scrollContainer;

    Context context;
    /**
     * Its scroll events go to an EchoScrollSyncListener rather than to this activity's
     * onScrollChanged.
     */
    private EchoScrollView detailScrollView2;
    /**
     * Its scroll and touch-down events reach onScrollChanged and onTouchDown here, and
     * setScrollMode forwards a mode to it.
     */
    private EchoScrollView detailScrollView;
    /**
     * topContainer and bottomContainer are the two parents that footerRadioGroup is moved between;
     * onScrollChanged keeps it in only one of them at a time.
     */
    private LinearLayout topContainer;
    private LinearLayout bottomContainer;
    android.support.v4.app.FragmentManager fragmentManager;

    /**
     * Read once in initViews. showLikeUsers asks ScreenUtils for the width again rather than using
     * this field.
     */
    int screenWidth;
    //图片指示区域
    ImageIndicatorView imageIndicator;
    /**
     * Created lazily by getBitmapLoader, so call that getter instead of reading this field, which
     * stays null until the first call.
     */
    private FinalBitmap bitmapLoader;

    //title
    TextView titleTextView;

    //price
    TextView priceTextView;
    //收藏数
    private TextView likeCountTextView;

    //设计师
    TextView designerNameTextView;
    //设计师
    TextView designerDescTextView;
    //头像
    Button followButton;
    RoundImageView designerAvatar;

    //底部选项
    private TextView designTextView;
    //底部选项
    private TextView shoppingCartTextView;
    //底部选项
    private TextView payTextView;

    /**
     * Holds the three tab buttons; this activity is its checked-change listener, and
     * onScrollChanged moves it between containers.
     */
    private RadioGroup footerRadioGroup;

    //添加商品布局
    RelativeLayout bottomLayout;
    /**
     * bottomLayout2 is visible only on the comments tab, and bottomLayout on the other two tabs;
     * onCheckedChanged switches them together.
     */
    RelativeLayout bottomLayout2;
    View addToolView;
    /**
     * While true, onBackPressed hides addToolView and clears the flag instead of finishing the
     * activity.
     */
    boolean isAddToolShown;
    SelectFaceHelper faceHelper;
    EditText likeEditText;
    private TextView likePostTextView;
    private ImageView emojiButton;

    //添加商品数据
    private AlertDialog paramDialog;
    /**
     * This and the other dialog views below are looked up again every time showParamDialog builds
     * a new dialog, so they point at the latest dialog.
     */
    private TextView dialogTotalPriceTextView;
    //商品数量
    private TextView dialogNumTextView;
    //立即购买/加入购物车
    private TextView dialogBuyTextView;
    //上装，下装
    private RadioButton topRadioButton;
    private RadioButton bottomRadioButton;
    /**
     * Filled by updatePriceText with one starting price per sex for the current dress type.
     */
    private TextView priceTitleTextView;
    //颜色Grid
    private NoScrollGridView colorGrid;
    private NoScrollGridView maleGrid;
    private NoScrollGridView femaleGrid;
    private NoScrollGridView childGrid;
    /**
     * Lists the product's colors; its listener, built in showParamDialog, receives color taps.
     */
    private ProductParamAdapter colorAdapter;

    /**
     * Each size adapter holds the current color's sizes for one sex (male 0, female 1, child 2),
     * narrowed to the current dressType by filterByDressType.
     */
    ProductParamSizeAdapter maleAdapter;
    ProductParamSizeAdapter femaleAdapter;
    ProductParamSizeAdapter childAdapter;

    /**
     * Each fragment stays null until showTab first needs it; after that it is only hidden and
     * shown.
     */
    ProductDetailFeatureFragment featureFragment;
    ProductDetailParamFragment paramFragment;
    ProductDetailCommentFragment commentFragment;


    /**
     * Comes from the "product_id" intent extra, is sent with every product request and is handed
     * on to the like-user and comment screens.
     */
    String productId;
    /**
     * Target of the follow and unfollow requests.
     */
    String designerId;
    /**
     * When null at share time, openShare fills it from UrlConstant.PRODUCT_SHARE plus productId
     * and keeps it for later shares.
     */
    String shareUrl;
    String shareDescription;
    String shareNickName;
    /**
     * Rebuilt from empty by each call to updatePriceText.
     */
    StringBuilder priceBuilder;

    /**
     * Both are recomputed from zero by updateTotal. totalCount is a float and is cast to int for
     * display.
     */
    float totalPrice;
    float totalCount;

    /**
     * Set by onReplyTo from the comment being answered.
     */
    int replyUserId;
    String replyNickName;

    //颜色索引
    int selectedColorIndex;
    //男，女，儿童，数量
    int[][] quantities;
    /**
     * Color list that updatePriceText walks; initViews creates it empty.
     */
    List<ProductDetailInfoResult.Colors> colorList;
    /**
     * Selected dress type in the dialog: 0 for the top button and 2 for the bottom button. It is
     * compared with Sizes.getDressType and reset to 0 whenever the dialog opens.
     */
    int dressType;
    /**
     * Stays null until product data is set; the click handlers that use it check for null first.
     */
    ProductDetailInfoResult detailInfo;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    AuthStateReceiver authReceiver;
    /**
     * The two request codes let onActivityResult tell which action was waiting for the login:
     * buying from the dialog (1) or opening the cart (2).
     */
    private final int REQUEST_CODE_BUY_LOGIN = 1;
    private final int REQUEST_CODE_CART_LOGIN = 2;
    /**
     * Combined with the class name to form the SharedPreferences key that records whether the
     * guide has been shown.
     */
    private final String GUIDE_KEY_PREFIX = "guide_key_";



    /**
     * Index of the tab last chosen in the footer: 0 features, 1 parameters, 2 comments.
     */
    int currentTab = 0;
    /**
     * Set by AuthStateReceiver and read in onResume, so a login state change while this screen is
     * in the background leads to one reload when it returns.
     */
    boolean needsRefresh = false;

    /**
     * Only marks the screen as stale. The reload waits for onResume, so no request is made from
     * the broadcast itself.
     */
    private class AuthStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action.equals("action_logout") || action.equals("action_login")) {
                    needsRefresh = true;
                }
            }
        }

    }

    /**
     * The receiver is registered and the views are built before the guide and the first load, so
     * both can use views that already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        productId = getIntent().getStringExtra("product_id");
        authReceiver = new AuthStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_logout");
        intentFilter.addAction("action_login");
        registerReceiver(authReceiver, intentFilter);
        initViews();
        showGuideIfNeeded();
        loadDetail();

    }

    /**
     * Pairs with the registerReceiver call in onCreate.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(authReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several broadcasts received in the background
        // cause a single reload.
        if (needsRefresh) {
            needsRefresh = false;
            loadDetail();
        }
    }

    /**
     * Wires every view and listener; setAlpha needs API 11, which the version check below guards,
     * hence the lint suppression.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        context = this;
        colorList = new ArrayList<ProductDetailInfoResult.Colors>();
        fragmentManager = getSupportFragmentManager();

        screenWidth = ScreenUtils.getScreenWidth();

        //热评评人按钮
        findViewById(R.id.rl_detail_hotcomment_area).setOnClickListener(this);
        //点赞布局
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_product_detail_bottom);
        //评论布局
        bottomLayout2 = (RelativeLayout) findViewById(R.id.rl_product_detail_bottom2);

        //添加点赞弹出框
        addToolView = findViewById(R.id.add_tool);
        likeEditText = (EditText) findViewById(R.id.ed_product_like);

        // The edit box's clicks are handled by a separate EditFocusClickListener that is given
        // this activity.
        likeEditText.setOnClickListener(new EditFocusClickListener(this));
        likePostTextView = (TextView) findViewById(R.id.tv_product_like_post);
        emojiButton = (ImageView) findViewById(R.id.iv_like_expression);

        emojiButton.setOnClickListener(emojiClickListener);
        likePostTextView.setOnClickListener(postClickListener);

        imageIndicator = (ImageIndicatorView) findViewById(R.id.iiv_indicate_view);

        imageIndicator.setOnItemClickListener(this);
        //设置默认背景
        List<Integer> defaultResList = new ArrayList<Integer>();
        // One default drawable fills the image area so it is not empty before any product images
        // are shown.
        defaultResList.add(R.drawable.commodity_default);
        imageIndicator.setupLayoutByDrawable(defaultResList);
        imageIndicator.show();

        findViewById(R.id.rl_product_detail_likeuser).setOnClickListener(this);

        //设计师按钮
        findViewById(R.id.tv_detail_shop).setOnClickListener(this);
        findViewById(R.id.btn_detail_shop).setOnClickListener(this);
        findViewById(R.id.detail_user_img).setOnClickListener(this);
        findViewById(R.id.ll_detail_share).setOnClickListener(this);
        findViewById(R.id.ll_detail_like).setOnClickListener(this);

        //2号scrollview
        detailScrollView2 = (EchoScrollView) findViewById(R.id.sv_product_detail2);
        //ScrollView
        detailScrollView = (EchoScrollView) findViewById(R.id.sv_product_detail);
        // The second scroll view reports to its own sync listener, while the main one reports to
        // this activity.
        detailScrollView2.setOnScrollListener(new EchoScrollSyncListener(this));
        detailScrollView.setOnScrollListener(this);
        //标签底座Container
        topContainer = (LinearLayout) findViewById(R.id.detial_container01);
        bottomContainer = (LinearLayout) findViewById(R.id.detial_container02);

        //商品标题
        priceTextView = (TextView) findViewById(R.id.tv_detail_price);
        titleTextView = (TextView) findViewById(R.id.tv_detail_title);

        //设计师标题
        designerNameTextView = (TextView) findViewById(R.id.detail_designer_name);
        designerDescTextView = (TextView) findViewById(R.id.detail_designer_des);
        designerAvatar = (RoundImageView) findViewById(R.id.detail_user_img);

        //商品详情界面底部
        likeCountTextView = (TextView) findViewById(R.id.tv_proudct_like);

        designTextView = (TextView) findViewById(R.id.product_detail_design);
        shoppingCartTextView = (TextView) findViewById(R.id.product_detail_shoppingcar);
        payTextView = (TextView) findViewById(R.id.product_detail_pay);
        designTextView.setOnClickListener(this);
        shoppingCartTextView.setOnClickListener(this);
        payTextView.setOnClickListener(this);
        footerRadioGroup = (RadioGroup) findViewById(R.id.rg_product_detail);

        //导航条
        navigationBar = (NavigationBar) findViewById(R.id.product_detail_nabigation_bar);
        // View.setAlpha exists only from API 11, so older devices keep the bar's default look.
        if (Build.VERSION.SDK_INT >= 11) {
            navigationBar.setAlpha(0);
        }

        //导航条（覆盖层）
        overlayNavigationBar = (NavigationBar) findViewById(R.id.product_detail_nabigation_bar_overlay);
        // The overlay bar is see-through and has no bottom line.
        overlayNavigationBar.setBarColor(getResources().getColor(R.color.total_translucence));
        overlayNavigationBar.setOnRightClickListener(this);
        overlayNavigationBar.setBottomLineVisible(false);

        //关注
        followButton = (Button) findViewById(R.id.btn_detail_follow);
        followButton.setOnClickListener(this);

        //选中事件
        footerRadioGroup.setOnCheckedChangeListener(this);

        scrollContainer = (ScrollViewContainer) findViewById(R.id.container_product_detail);
        // Index changes of the scroll container are handled by an IndexChangeListener that is
        // given this activity.
        scrollContainer.setOnCurrentIndexChangeListener(new IndexChangeListener(this));

    }

    /**
     * 监听表情键盘
     */
    View.OnClickListener emojiClickListener = new EmojiToggleListener(this);

    /**
     * 点赞按钮监听
     */
    View.OnClickListener postClickListener = new PostLikeClickListener(this);


    /**
     * Hides whichever fragments already exist, so showTab starts from a state where none of them
     * is visible.
     */
    private void hideFragments(android.support.v4.app.FragmentTransaction transaction) {
        if (featureFragment != null) {
            transaction.hide(featureFragment);
        }
        if (paramFragment != null) {
            transaction.hide(paramFragment);
        }
        if (commentFragment != null) {
            transaction.hide(commentFragment);
        }
    }

    /**
     * Hides all fragments, then either adds the chosen one to ll_deital_bottom_layout the first
     * time or shows it again. For example, tab 1 then tab 0 then tab 1 adds paramFragment once and
     * later only shows it. An index outside 0 to 2 commits a transaction that only hides.
     */
    private void showTab(int index) {
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (featureFragment == null) {
                    featureFragment = ProductDetailFeatureFragment.newInstance(productId);
                    transaction.add(R.id.ll_deital_bottom_layout, featureFragment);
                } else {
                    transaction.show(featureFragment);
                }
                break;

            case 1:
                if (paramFragment == null) {
                    paramFragment = ProductDetailParamFragment.newInstance(productId);
                    transaction.add(R.id.ll_deital_bottom_layout, paramFragment);
                } else {
                    transaction.show(paramFragment);
                }
                break;

            case 2:
                if (commentFragment == null) {
                    commentFragment = ProductDetailCommentFragment.newInstance(productId);
                    transaction.add(R.id.ll_deital_bottom_layout, commentFragment);
                } else {
                    transaction.show(commentFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * 加载商品详情数据
     */
    final void loadDetail() {
        // The request carries only productId; the DetailInfoCallback given this activity handles
        // the answer.
        RequestManager.queryProductDetailInfo(productId, new DetailInfoCallback(this));
    }

    /**
     * Builds one row per color, with three counts indexed by sexType (0 male, 1 female, 2 child),
     * all starting at 1. For example, 3 colors give a 3x3 grid of ones. It must run after
     * detailInfo is set and before the dialog opens, because the dialog reads
     * quantities[selectedColorIndex].
     */
    final void initQuantities() {
        int[][] temp = new int[detailInfo.getColors().size()][3];
        quantities = temp;
        for (int i = 0; i < detailInfo.getColors().size(); i++) {
            quantities[i][0] = 1;
            quantities[i][1] = 1;
            quantities[i][2] = 1;
        }
    }

    /**
     * Handles clicks on the page and in the purchase dialog; the dialog cases assume paramDialog
     * and quantities exist.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            //喜欢按钮，如果已经喜欢，点击时删除喜欢，反之则添加喜欢
            case R.id.ll_detail_like:
                if (detailInfo != null) {
                    // An isLikedByMe value of 1 means the product is already liked, so the click
                    // removes the like; any other value adds one.
                    if (1 == detailInfo.getIsLikedByMe()) {
                        removeFavorite();
                    } else {
                        addFavorite();
                    }
                }
                break;

            //点击时跳转到用户店铺界面
            case R.id.tv_detail_shop:
                if (detailInfo != null) {
                    openShop(detailInfo.getOwnerID());
                }
                break;

            //分享按钮，打开分享界面
            case R.id.ll_detail_share:
                if (detailInfo != null) {
                    // The first entry of getMasters() is passed as the image address for the share
                    // screen.
                    queryShareDescription(productId, detailInfo.getMasters()[0]);
                }
                break;

            //设计师头像，打开用户店铺界面
            case R.id.detail_user_img:
                if (detailInfo != null) {
                    openShop(detailInfo.getOwnerID());
                }
                break;

            //设计师界面店铺按钮，点击时跳转到用户店铺界面
            case R.id.btn_detail_shop:
                if (detailInfo != null) {
                    openShop(detailInfo.getOwnerID());
                }
                break;

            //关注
            case R.id.btn_detail_follow:
                if (detailInfo != null) {
                    // An isAttention value of 0 means the designer is not followed yet, so the
                    // click follows; any other value unfollows.
                    if (detailInfo.getIsAttention() == 0) {
                        addAttention();
                    } else {
                        cancelAttention();
                    }
                }
                break;

            //喜欢用户部分，点击时，弹出喜欢用户列表
            case R.id.rl_product_detail_likeuser:
                Intent likeUserIntent = new Intent(this, ProductDetailLikeActivty.class);
                likeUserIntent.putExtra("product_id", productId);
                startActivity(likeUserIntent);
                break;

            //点击时，弹出所有评论界面
            case R.id.rl_detail_hotcomment_area:
                Intent commentIntent = new Intent(this, ProductDetailCommentActivity.class);
                commentIntent.putExtra("product_id", productId);
                startActivity(commentIntent);
                break;


            //重新设计
            case R.id.product_detail_design:
                if (detailInfo != null) {
                    // This local variable shadows the field and takes the id from the loaded
                    // detail.
                    String productId = detailInfo.getId();
                    new RedesignGuider(this).loadProduct(productId);
                }
                break;
            //加入购物车
            case R.id.product_detail_shoppingcar:
                if (detailInfo != null) {
                    showParamDialog("加入购物车");
                }
                break;
            //立即购买
            case R.id.product_detail_pay:
                if (detailInfo != null) {
                    showParamDialog("立即购买");
                }
                break;
            // The cart needs a login. Without one, the login result comes back under
            // REQUEST_CODE_CART_LOGIN and onActivityResult then opens the cart.
            case R.id.navigation_bar_right_btn:
                if (!UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_CART_LOGIN);
                } else {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                }
                break;
            case R.id.iv_dialog_delete:
                dismissParamDialog();
                break;
            case R.id.tv_detail_size_male_left:
                // Decreasing stops at 1 and only touches the selected color's row. For example, a
                // male count of 2 becomes 1, and a second tap changes nothing.
                Window dialogWindow1 = paramDialog.getWindow();
                if (quantities[selectedColorIndex][0] > 1) {
                    quantities[selectedColorIndex][0] = quantities[selectedColorIndex][0] - 1;
                    ((TextView) dialogWindow1.findViewById(R.id.tv_detail_size_male))
                            .setText(String.valueOf(quantities[selectedColorIndex][0]));
                    updateTotal();
                }
                break;
            case R.id.tv_detail_size_male_right:
                Window dialogWindow2 = paramDialog.getWindow();

                // Increasing has no upper bound; the shown count and the total are refreshed right
                // away.
                quantities[selectedColorIndex][0] = quantities[selectedColorIndex][0] + 1;
                ((TextView) dialogWindow2.findViewById(R.id.tv_detail_size_male))
                        .setText(String.valueOf(quantities[selectedColorIndex][0]));
                updateTotal();
                break;
            case R.id.tv_detail_size_female_left:
                Window dialogWindow3 = paramDialog.getWindow();
                // Same floor of 1 as the male column, applied to column 1.
                if (quantities[selectedColorIndex][1] > 1) {
                    quantities[selectedColorIndex][1] = quantities[selectedColorIndex][1] - 1;
                    ((TextView) dialogWindow3.findViewById(R.id.tv_detail_size_female))
                            .setText(String.valueOf(quantities[selectedColorIndex][1]));
                    updateTotal();
                }
                break;
            case R.id.tv_detail_size_female_right:
                Window dialogWindow4 = paramDialog.getWindow();

                quantities[selectedColorIndex][1] = quantities[selectedColorIndex][1] + 1;
                ((TextView) dialogWindow4.findViewById(R.id.tv_detail_size_female))
                        .setText(String.valueOf(quantities[selectedColorIndex][1]));
                updateTotal();
                break;
            case R.id.tv_detail_size_child_left:
                Window dialogWindow5 = paramDialog.getWindow();
                // Same floor of 1, applied to the child column 2.
                if (quantities[selectedColorIndex][2] > 1) {
                    quantities[selectedColorIndex][2] = quantities[selectedColorIndex][2] - 1;
                    ((TextView) dialogWindow5.findViewById(R.id.tv_detail_size_child))
                            .setText(String.valueOf(quantities[selectedColorIndex][2]));
                    updateTotal();
                }
                break;
            case R.id.tv_detail_size_child_right:
                Window dialogWindow6 = paramDialog.getWindow();

                quantities[selectedColorIndex][2] = quantities[selectedColorIndex][2] + 1;
                ((TextView) dialogWindow6.findViewById(R.id.tv_detail_size_child))
                        .setText(String.valueOf(quantities[selectedColorIndex][2]));
                updateTotal();
                break;

            // The dialog's button label chooses the mode sent to the server: "立即购买" sends "1" and
            // any other label sends "0". Without a login, the same choice is made in
            // onActivityResult after logging in.
            case R.id.tv_detail_dialog_buy:
                if (!UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_BUY_LOGIN);
                } else {
                    if (dialogBuyTextView.getText().toString().equals("立即购买")) {
                        addToCart("1");
                    } else {
                        addToCart("0");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Passes the user id to the shop screen as the "userID" extra.
     */
    private void openShop(int userId) {
        Intent intent = new Intent(this, OtherShopInfoActivity.class);
        intent.putExtra("userID", userId);
        startActivity(intent);
    }

    /**
     * 销毁添加商品弹出框
     */
    final void dismissParamDialog() {
        // Safe to call when no dialog was ever created or it is already closed.
        if (paramDialog != null && paramDialog.isShowing()) {
            paramDialog.dismiss();
        }
    }

    /**
     * 添加到购物车
     */
    private void addToCart(String asc) {

        // Maps each checked size's sku to a count and sends the map as JSON. The count comes from
        // the color-and-sex cell of quantities, so checked sizes of the same color and sex share
        // one number. For example, sku 101 checked on color 0 in the male column with
        // quantities[0][0] = 2 gives {"101":"2"}. A repeated sku replaces the earlier entry, and
        // LinkedHashMap keeps the insertion order.
        LinkedHashMap<String, String> skuMap = new LinkedHashMap<String, String>();
        com.google.gson.Gson gson = new com.google.gson.Gson();

        List<Colors> colors = detailInfo.getColors();
        for (int i = 0; i < colors.size(); i++) {
            List<Sizes> sizes = colors.get(i).getSizes();
            for (int j = 0; j < sizes.size(); j++) {
                Sizes sizeItem = sizes.get(j);
                if (sizeItem.isChecked()) {
                    int sku = sizeItem.getSku();
                    int count = quantities[i][sizeItem.getSexType()];
                    skuMap.put(String.valueOf(sku), String.valueOf(count));
                }

            }
        }
        String items = gson.toJson(skuMap);
        // The mode string is also given to the callback, so it knows which action is being
        // answered.
        RequestManager.addShoppingCart(productId, items, asc, new AddToCartCallback(this, asc));
    }

    /**
     * 显示商品参数区域数据
     */
    private void showParamDialog(String buyText) {
        // Builds a new dialog on every call and resets dressType to 0. It relies on detailInfo and
        // quantities being ready, and keeps the selectedColorIndex from the previous opening.
        dressType = 0;
        paramDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View inflate = inflater.inflate(R.layout.dialog_detail_param, null);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_pull_up);
        inflate.setAnimation(anim);
        Window dialogWindow = paramDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        // The content view is set after show(), because the dialog installs its own layout when
        // first shown and would replace a view set earlier.
        paramDialog.show();
        paramDialog.getWindow().setContentView(inflate);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        inflate.findViewById(R.id.iv_dialog_delete).setOnClickListener(this);
        ImageView productImage = (ImageView) inflate.findViewById(R.id.iv_dialog_detail);
        priceTitleTextView = (TextView) inflate.findViewById(R.id.tv_detail_diag_price_title);
        dialogTotalPriceTextView = (TextView) inflate.findViewById(R.id.tv_detail_totalprice);
        dialogNumTextView = (TextView) inflate.findViewById(R.id.tv_detail_dialog_num);
        dialogBuyTextView = (TextView) inflate.findViewById(R.id.tv_detail_dialog_buy);
        dialogBuyTextView.setText(buyText);
        dialogBuyTextView.setOnClickListener(this);
        inflate.findViewById(R.id.tv_detail_size_child_right).setOnClickListener(this);
        inflate.findViewById(R.id.tv_detail_size_male_right).setOnClickListener(this);
        inflate.findViewById(R.id.tv_detail_size_female_right).setOnClickListener(this);
        inflate.findViewById(R.id.tv_detail_size_child_left).setOnClickListener(this);
        inflate.findViewById(R.id.tv_detail_size_male_left).setOnClickListener(this);
        inflate.findViewById(R.id.tv_detail_size_female_left).setOnClickListener(this);
        ((RadioGroup) inflate.findViewById(R.id.rg_detail_dialog)).setOnCheckedChangeListener(this);
        // The top/bottom switch is shown only when the selected color offers both dress types.
        if (hasMultipleDressTypes()) {
            ((RadioGroup) inflate.findViewById(R.id.rg_detail_dialog)).setVisibility(View.VISIBLE);
        } else {
            ((RadioGroup) inflate.findViewById(R.id.rg_detail_dialog)).setVisibility(View.GONE);
        }

        topRadioButton = (RadioButton) inflate.findViewById(R.id.tv_detail_dialog_top);
        bottomRadioButton = (RadioButton) inflate.findViewById(R.id.tv_detail_dialog_bottom);

        colorGrid = (NoScrollGridView) inflate.findViewById(R.id.gv_detail_color);
        maleGrid = (NoScrollGridView) inflate.findViewById(R.id.gv_detail_male);
        femaleGrid = (NoScrollGridView) inflate.findViewById(R.id.gv_detail_female);
        childGrid = (NoScrollGridView) inflate.findViewById(R.id.gv_detail_child);

        colorAdapter = new ProductParamAdapter(this);
        maleAdapter = new ProductParamSizeAdapter(this);
        maleAdapter.setSizeChooseListener(new MaleSizeSelectListener(this));
        femaleAdapter = new ProductParamSizeAdapter(this);
        femaleAdapter.setSizeChooseListener(new FemaleSizeSelectListener(this));
        childAdapter = new ProductParamSizeAdapter(this);
        childAdapter.setSizeChooseListener(new ChildSizeSelectListener(this));

        // The color listener gets the inflated layout and the product image so it can update them
        // when a color is picked.
        colorAdapter.setColorChooseListener(new ColorSelectListener(this, inflate, productImage));
        colorAdapter.setColors(detailInfo.getColors());
        colorGrid.setAdapter(colorAdapter);
        // filterByDressType runs selectColor first, so this call fills all three size grids and
        // sets section visibility before any counts are shown.
        filterByDressType(dressType);
        ((TextView) inflate.findViewById(R.id.tv_detail_size_male))
                .setText(String.valueOf(quantities[selectedColorIndex][0]));
        ((TextView) inflate.findViewById(R.id.tv_detail_size_female))
                .setText(String.valueOf(quantities[selectedColorIndex][1]));
        ((TextView) inflate.findViewById(R.id.tv_detail_size_child))
                .setText(String.valueOf(quantities[selectedColorIndex][2]));
        // The image starts with color 0's first thumbnail, even if another color index is
        // selected.
        getBitmapLoader().display(productImage, detailInfo.getColors().get(0).getThumbnails()[0]);
        updateTotal();
        updatePriceText();
    }

    /**
     * For the current dressType, takes the first price found for each sex across colorList. Whole
     * prices print without decimals: 59.0 gives "59", and 49.5 stays "49.5". An example result is
     * " 男款:￥59 女款:￥49.5"; a sex with no matching size adds nothing.
     */
    final void updatePriceText() {
        priceBuilder = new StringBuilder();
        StringBuilder maleBuilder = new StringBuilder();
        StringBuilder femaleBuilder = new StringBuilder();
        StringBuilder childBuilder = new StringBuilder();
        boolean isMaleAdd = false;
        boolean isFemaleAdd = false;
        boolean isChildAdd = false;
        for (ProductDetailInfoResult.Colors colorItem : colorList) {
            for (Sizes sizeItem : colorItem.getSizes()) {
                if (sizeItem.getSexType() == 0 && sizeItem.getDressType() == dressType) {
                    if (!isMaleAdd) {
                        maleBuilder.append(" 男款:￥");
                        if (sizeItem.getPrice() == (int) (sizeItem.getPrice())) {
                            maleBuilder.append((int) (sizeItem.getPrice()));
                        } else {
                            maleBuilder.append(sizeItem.getPrice());
                        }
                        isMaleAdd = true;
                    }
                } else if (sizeItem.getSexType() == 1 && sizeItem.getDressType() == dressType) {
                    if (!isFemaleAdd) {
                        femaleBuilder.append(" 女款:￥");
                        if (sizeItem.getPrice() == (int) (sizeItem.getPrice())) {
                            femaleBuilder.append((int) (sizeItem.getPrice()));
                        } else {
                            femaleBuilder.append(sizeItem.getPrice());
                        }
                        isFemaleAdd = true;
                    }
                } else if (sizeItem.getSexType() == 2 && sizeItem.getDressType() == dressType) {
                    if (!isChildAdd) {
                        childBuilder.append(" 儿童款:￥");
                        if (sizeItem.getPrice() == (int) (sizeItem.getPrice())) {
                            childBuilder.append((int) (sizeItem.getPrice()));
                        } else {
                            childBuilder.append(sizeItem.getPrice());
                        }
                        isChildAdd = true;
                    }
                }
                // This leaves only the size loop; later colors are still visited, but the three
                // flags stop any further text from being added.
                if (isMaleAdd && isFemaleAdd && isChildAdd) {
                    break;
                }
            }
        }
        priceTitleTextView.setText(priceBuilder.append(maleBuilder).append(femaleBuilder).append(childBuilder)
                .toString());
    }

    /**
     * 选择颜色
     *
     * @param index 选择索引
     */
    final void selectColor(int index) {
        // Marks only the chosen color as checked, then rebuilds the three per-sex size lists from
        // that color and reattaches each adapter to its grid. It ends by hiding any sex section
        // that has no sizes.
        selectedColorIndex = index;
        for (int i = 0; i < detailInfo.getColors().size(); i++) {
            if (i == index) {
                detailInfo.getColors().get(i).setChecked(true);
            } else {
                detailInfo.getColors().get(i).setChecked(false);
            }
        }
        colorAdapter.setColors(detailInfo.getColors());
        colorAdapter.notifyDataSetChanged();

        maleAdapter.setSizes(getSizesBySex(index, detailInfo, 0));
        maleGrid.setAdapter(maleAdapter);

        femaleAdapter.setSizes(getSizesBySex(index, detailInfo, 1));
        femaleGrid.setAdapter(femaleAdapter);

        childAdapter.setSizes(getSizesBySex(index, detailInfo, 2));
        childGrid.setAdapter(childAdapter);
        updateSizeLayouts();
    }

    /**
     * Hides any sex section whose list is empty. Because filterByDressType runs after selectColor,
     * this checks the lists before dress-type filtering, so a section can stay visible with an
     * empty grid.
     */
    private void updateSizeLayouts() {

        if (childAdapter.getSizes().size() == 0) {
            paramDialog.findViewById(R.id.ll_detail_childlayout).setVisibility(View.GONE);
        } else {
            paramDialog.findViewById(R.id.ll_detail_childlayout).setVisibility(View.VISIBLE);
        }
        if (femaleAdapter.getSizes().size() == 0) {
            paramDialog.findViewById(R.id.ll_detail_femalelayout).setVisibility(View.GONE);
        } else {
            paramDialog.findViewById(R.id.ll_detail_femalelayout).setVisibility(View.VISIBLE);
        }
        if (maleAdapter.getSizes().size() == 0) {
            paramDialog.findViewById(R.id.ll_detail_malelayout).setVisibility(View.GONE);
        } else {
            paramDialog.findViewById(R.id.ll_detail_malelayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换尺码选择
     */
    final void toggleSize(int index, ProductParamSizeAdapter sizeAdapter) {
        // Single choice within one adapter. For sizes [S, M, L] with M checked, tapping L leaves
        // only L checked, while tapping M again clears M and stops the loop. updateTotal runs
        // before the adapter refresh, and it reads the checked flags through detailInfo.
        List<ProductDetailInfoResult.Sizes> sizes = sizeAdapter.getSizes();
        for (int i = 0; i < sizes.size(); i++) {
            if (i == index) {
                if (sizes.get(i).isChecked()) {
                    sizes.get(i).setChecked(false);
                    break;
                } else {
                    sizes.get(i).setChecked(true);
                }
            } else {
                sizes.get(i).setChecked(false);
            }
        }
        updateTotal();
        sizeAdapter.setSizes(sizes);
        sizeAdapter.notifyDataSetChanged();
    }

    /**
     * 按性别过滤
     */
    private List<ProductDetailInfoResult.Sizes> getSizesBySex(int index, ProductDetailInfoResult detailInfo,
                                                              int sexType) {
        // Returns a new list with the given color's sizes whose sexType matches. The Sizes entries
        // are the same objects, so their checked flags are the ones detailInfo holds.
        List<ProductDetailInfoResult.Sizes> maleSizes = new ArrayList<ProductDetailInfoResult.Sizes>();
        List<ProductDetailInfoResult.Sizes> sizesList = detailInfo.getColors().get(index).getSizes();
        for (Sizes sizes : sizesList) {
            if (sizes.getSexType() == sexType) {
                maleSizes.add(sizes);
            }
        }
        return maleSizes;
    }

    /**
     * 更新购物信息
     */
    final void updateTotal() {
        // Adds price times quantity for every checked size in every color, not only the selected
        // one. For example, a male size at 59 with quantities[0][0] = 2 plus a female size at 49.5
        // with a count of 1 give 167.5 and 3. A whole total prints as a float, so 118 is shown as
        // "118.0".
        totalPrice = 0;
        totalCount = 0;
        List<Colors> colors = detailInfo.getColors();
        for (int i = 0; i < colors.size(); i++) {
            List<Sizes> sizes = colors.get(i).getSizes();
            for (int j = 0; j < sizes.size(); j++) {
                Sizes sizeItem = sizes.get(j);
                if (sizeItem.isChecked()) {
                    totalPrice = totalPrice + sizeItem.getPrice() * quantities[i][sizeItem.getSexType()];
                    totalCount = totalCount + quantities[i][sizeItem.getSexType()];
                }
            }
        }

        dialogTotalPriceTextView.setText("合计: ￥" + totalPrice);
        dialogNumTextView.setText(String.valueOf((int) totalCount));
    }

    /**
     * 添加关注
     */
    private void addAttention() {
        // The result is handled by a DesignerAttentionCallback that is given this activity.
        RequestManager.addDesignerAttention(designerId, new DesignerAttentionCallback(this));
    }

    /**
     * 取消关注
     */
    private void cancelAttention() {
        RequestManager.cancelDesignerAttention(designerId, new DesignerCancelAttentionCallback(this));
    }

    /**
     * 添加喜欢
     */
    private void addFavorite() {
        RequestManager.addProductFavorite(productId, new AddFavoriteCallback(this));
    }

    /**
     * 取消喜欢
     */
    private void removeFavorite() {
        RequestManager.deleteProductFavorite(productId, new DeleteFavoriteCallback(this));
    }

    /**
     * Serves both the footer tabs and the dialog's top/bottom group; the view ids tell them apart.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.detail_footer_feature:
                currentTab = 0;
                showTab(0);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout2.setVisibility(View.GONE);

                break;

            case R.id.detail_footer_product:
                currentTab = 1;
                showTab(1);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout2.setVisibility(View.GONE);

                break;

            case R.id.detail_footer_comments:
                currentTab = 2;
                showTab(2);
                bottomLayout.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
                break;
            // Recolors both buttons, sets the dress type, then rebuilds the price line and the
            // size grids for it.
            case R.id.tv_detail_dialog_top:
                topRadioButton.setTextColor(getResources().getColor(R.color.white));
                bottomRadioButton.setTextColor(getResources().getColor(R.color.text1));
                dressType = 0;
                updatePriceText();
                filterByDressType(dressType);
                break;
            case R.id.tv_detail_dialog_bottom:
                topRadioButton.setTextColor(getResources().getColor(R.color.text1));
                bottomRadioButton.setTextColor(getResources().getColor(R.color.white));
                dressType = 2;
                updatePriceText();
                filterByDressType(dressType);
                break;

            default:
                break;
        }
    }

    /**
     * 判断上下装是否全有
     */
    final boolean hasMultipleDressTypes() {
        // Checks only the selected color. A top item ends with continue, which skips the early
        // check, but the final return still covers it. For example, dress types [2, 0] set
        // hasBottom, then hasTop, and return true after the loop; [0, 0] returns false.
        boolean hasTop = false;
        boolean hasBottom = false;
        for (Sizes sizeItem : detailInfo.getColors().get(selectedColorIndex).getSizes()) {
            if (sizeItem.getDressType() == 0) {
                hasTop = true;
                continue;
            } else if (sizeItem.getDressType() == 2) {
                hasBottom = true;
            }
            if (hasTop && hasBottom) {
                return true;
            }
        }
        return hasTop && hasBottom;
    }

    /**
     * 按上下装过滤
     */
    final void filterByDressType(int dressType) {
        // Reloads the full per-sex lists through selectColor before filtering, so the filters do
        // not stack. For example, switching from 2 back to 0 still finds the type-0 sizes. The
        // parameter shadows the dressType field.
        selectColor(selectedColorIndex);
        List<ProductDetailInfoResult.Sizes> maleSizes = new ArrayList<ProductDetailInfoResult.Sizes>();
        List<ProductDetailInfoResult.Sizes> femaleSizes = new ArrayList<ProductDetailInfoResult.Sizes>();
        List<ProductDetailInfoResult.Sizes> childSizes = new ArrayList<ProductDetailInfoResult.Sizes>();
        for (Sizes sizes : maleAdapter.getSizes()) {
            if (sizes.getDressType() == dressType) {
                maleSizes.add(sizes);
            }
        }
        for (Sizes sizes : femaleAdapter.getSizes()) {
            if (sizes.getDressType() == dressType) {
                femaleSizes.add(sizes);
            }
        }
        for (Sizes sizes : childAdapter.getSizes()) {
            if (sizes.getDressType() == dressType) {
                childSizes.add(sizes);
            }
        }
        maleAdapter.setSizes(maleSizes);
        femaleAdapter.setSizes(femaleSizes);
        childAdapter.setSizes(childSizes);
        maleAdapter.notifyDataSetChanged();
        femaleAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CART_LOGIN && resultCode == RESULT_OK) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
        } else if (requestCode == REQUEST_CODE_BUY_LOGIN && resultCode == RESULT_OK) {
            // The label of the dialog that was open decides the mode again, the same way as the
            // buy button in onClick.
            if (dialogBuyTextView.getText().toString().equals("立即购买")) {
                addToCart("1");
            } else {
                addToCart("0");
            }
        }
    }

    /**
     * Taps on the image indicator have no effect.
     */
    @Override
    public void OnItemClick(View v, int position) {
    }

    /**
     * Creates the loader on first use and sets the default product drawable for both the loading
     * and the failed state.
     */
    public FinalBitmap getBitmapLoader() {
        if (bitmapLoader == null) {
            bitmapLoader = FinalBitmap.create(this);
            bitmapLoader.configLoadingImage(R.drawable.commodity_default);
            bitmapLoader.configLoadfailImage(R.drawable.commodity_default);
        }
        return bitmapLoader;
    }

    /**
     * 显示喜欢的用户
     *
     * @param likeUsers 喜欢用户的数据源
     */
    final void showLikeUsers(List<ProductDetailInfoResult.LikeUsers> likeUsers) {
        // Fits as many avatars as the row allows after margins and two avatar widths. For example,
        // density 2 on a 720-pixel screen: 720 - (38 + 26 + 2*76) = 504, and 504 / 76 gives 6
        // after flooring, limited to the list size. The count text uses the full list size. A
        // negative fit adds no avatars.
        LinearLayout likeUsersLayout = (LinearLayout) findViewById(R.id.ll_product_detail_likeuser);

        likeUsersLayout.removeAllViews();

        if (likeUsers == null || likeUsers.size() <= 0) {
            findViewById(R.id.rl_product_detail_likeuser).setVisibility(View.GONE);
            findViewById(R.id.view_detail_likeuser_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_product_detail_likeuser).setVisibility(View.VISIBLE);
            findViewById(R.id.view_detail_likeuser_line).setVisibility(View.VISIBLE);
            likeCountTextView.setText(likeUsers.size() + "人喜欢");
            float density = ScreenUtils.getDensity();
            float dimen_like_margin = 19 * density;
            float margin_icon = 13 * density;
            float userWidth = 38 * density;
            Double showLikeNum = Math.floor(Double.parseDouble(String
                    .valueOf(ScreenUtils.getScreenWidth() - (dimen_like_margin + margin_icon + 2 * userWidth)))
                    / Double.parseDouble(String.valueOf(userWidth)));

            int showSize = showLikeNum.intValue();

            if (showSize > likeUsers.size()) {
                showSize = likeUsers.size();
            }
            for (int i = 0; i < showSize; i++) {
                ProductDetailInfoResult.LikeUsers likeUser = likeUsers.get(i);
                likeUsersLayout.addView(new LikeUserView(context, likeUser));
            }
        }
    }

    /**
     * 显示热门评论
     */
    final void showHotComments() {

        // Shows at most three hot comments from detailInfo, or a no-comment layout when the list
        // is null or empty; it assumes detailInfo is set.
        LinearLayout commentLayout = (LinearLayout) findViewById(R.id.ll_detail_comment_container);

        commentLayout.removeAllViews();
        List<ProductDetailInfoResult.HotComments> hotComments = detailInfo.getHotComments();

        if (hotComments == null || hotComments.size() <= 0) {
            commentLayout.addView(LayoutInflater.from(context).inflate(
                    R.layout.activity_product_detail_no_comment, null));
        } else {
            int showSize = hotComments.size() < 3 ? hotComments.size() : 3;
            for (int i = 0; i < showSize; i++) {
                ProductDetailInfoResult.HotComments hotComment = hotComments.get(i);
                commentLayout.addView(new CommentContainterView(this, hotComment));
            }
        }
    }

    /**
     * Any downward scroll puts the tab group in the top container, and a scroll of 0 or less puts
     * it back at the bottom. The old container is cleared first, because a view with a parent
     * cannot be added to another one.
     */
    @Override
    public void onScrollChanged(int scrollY) {
        if (scrollY > 0) {
            if (footerRadioGroup.getParent() != topContainer) {
                topContainer.setVisibility(View.VISIBLE);
                bottomContainer.removeAllViews();
                topContainer.addView(footerRadioGroup);

            }

        } else {
            if (footerRadioGroup.getParent() != bottomContainer) {
                topContainer.setVisibility(View.GONE);
                topContainer.removeAllViews();
                bottomContainer.addView(footerRadioGroup);
            }
        }
    }

    @Override
    public void onTouchDown() {
        // A touch on the scroll view closes the soft keyboard.
        hideInputManager(context);

    }

    @Override
    public void onBackPressed() {
        if (isAddToolShown) {
            isAddToolShown = false;
            addToolView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideInputManager(Context mContext) {
        // Any exception, for example when nothing has focus or the context is not an Activity, is
        // logged and ignored, so hiding the keyboard never stops the caller.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) mContext)
                            .getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        } catch (Exception e) {
            Log.e("ProductDetailActivity", "hideInputManager Catch error,skip it!", e);
        }
    }

    /**
     * 监听表情键盘选择框操作
     */

    SelectFaceHelper.OnFaceOprateListener faceOperateListener = new ProductFaceOperateListener(
            this);

    /**
     * Forwards the mode to the main scroll view.
     */
    public void setScrollMode(int mode) {
        detailScrollView.setMode(mode);
    }

    public void onReplyTo(DetailCommentsResult.Comments comments) {
        replyNickName = comments.getNickName();
        replyUserId = comments.getUserID();
        likeEditText.setHint("@" + comments.getNickName());
    }


    /**
     * 根据 SharedPreferences 来判断是否需要显示指定 Activity 的操作指引
     * 显示后会自动标记
     */
    private void showGuideIfNeeded() {
        // The key joins the prefix with this class's full name. The flag is written on every call,
        // so the guide appears only while it is unset, on the first opening.
        String key = GUIDE_KEY_PREFIX + this.getClass().getName();
        if (!SharedPreferencesUtils.getBooleanWithDefault(key, false)) {
            View guide = findViewById(R.id.ll_product_detail_guide);
            guide.setVisibility(View.VISIBLE);
            guide.setOnClickListener(new GuideDismissListener(this, guide));
        }

        SharedPreferencesUtils.putBoolean(key, true);
    }

    /**
     * 查询分享描述，之后打开分享界面
     */
    private void queryShareDescription(String productId, String imgUrl) {
        // The image address is carried into the callback, which is built on this activity.
        RequestManager.queryProductShareDescription(productId, new ShareDescriptionCallback(this, imgUrl));
    }

    /**
     * The share screen receives the cached or built URL, the description and nickname fields as
     * they stand (possibly null), and the image address.
     */
    final void openShare(String imgUrl) {
        Intent intent = new Intent(context, ShareActivity.class);
        if (this.shareUrl == null) {
            this.shareUrl = UrlConstant.PRODUCT_SHARE + productId;
        }
        intent.putExtra("url", this.shareUrl);
        intent.putExtra("description", this.shareDescription);
        intent.putExtra("nick_name", this.shareNickName);
        intent.putExtra("img", imgUrl);
        startActivity(intent);
    }


}
