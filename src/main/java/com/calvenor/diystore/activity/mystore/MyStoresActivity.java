/*
 * Shows the user's shop dashboard: cover background, name, like and fan counters, a grid of shop
 * sections, and actions for preview, QR code, share, edit, likes and fans. Each onResume sends two
 * shop queries whose listeners receive the activity. onClick later reads fields such as shopInfo,
 * basicInfo, userId and the share values, which nothing shown here sets except the cover fields.
 * The edit action starts MyStoreEditActivity for a result and passes the cover as a BitmapCacheMap
 * key. onActivityResult turns the returned key back into a bitmap.
 */
package com.calvenor.diystore.activity.mystore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.MyShopBasicInfoResult;
import com.calvenor.diystore.net.result.MyShopInfoResult;

public class MyStoresActivity extends BaseActivity implements View.OnClickListener {
    NavigationBar navigationBar;
    ImageView bgImage;
    TextView usernameView;
    ImageView userHead;
    MyGridView gridView;
    LinearLayout codeLayout;
    TextView fansView;
    TextView likeView;


    MyShopInfoResult shopInfo;
    MyShopBasicInfoResult basicInfo;
    String coverUrl;
    Bitmap shopCover;
    ImageView bgImageSecond;
    /**
     * The onActivityResult parameter has the same name, so the check there qualifies this field
     * with the class name.
     */
    private final int requestCode = 1;

    String nickName; // 昵称
    String shareUrl;
    String shareImage;
    String shareDescription;
    String userId;

    String shareNickName;
    String qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stores);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is requested on every resume, so returning from any screen, including the editor,
        // queries the shop again.
        loadData();
    }

    @SuppressLint("ResourceAsColor")
    public void initView() {
        navigationBar = (NavigationBar) findViewById(R.id.my_stores_nb);
        // The bar is drawn over the cover with a translucent color, a white title and no bottom
        // line.
        navigationBar.setBarColor(getResources().getColor(R.color.translucence2));
        gridView = (MyGridView) findViewById(R.id.my_stores_gridview);
        navigationBar.setTitleColor(getResources().getColor(R.color.white));
        navigationBar.setBottomLineVisible(false);
        bgImage = (ImageView) findViewById(R.id.my_stores_bg);
        bgImageSecond=(ImageView)findViewById(R.id.my_stores_bg1);
        usernameView = (TextView) findViewById(R.id.my_stores_username);
        likeView = (TextView) findViewById(R.id.my_stores_like);
        fansView = (TextView) findViewById(R.id.my_stores_fans);

        // These labels send clicks to the same cases as the like and fan counter views.
        TextView webViewLike=(TextView)findViewById(R.id.tv_my_stores_like);
        TextView webViewFans=(TextView)findViewById(R.id.tv_fans);

        userHead = (ImageView) findViewById(R.id.my_stores_userhead);
        LinearLayout rightLayout = (LinearLayout) findViewById(R.id.iv_my_store_right);
        codeLayout = (LinearLayout) findViewById(R.id.my_stores_code_ll);
        LinearLayout previewLayout = (LinearLayout) findViewById(R.id.my_stores_preview_ll);
        LinearLayout shareLayout = (LinearLayout) findViewById(R.id.my_stores_share_ll);

        previewLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        codeLayout.setOnClickListener(this);
        likeView.setOnClickListener(this);
        fansView.setOnClickListener(this);

        webViewLike.setOnClickListener(this);
        webViewFans.setOnClickListener(this);
        // Grid cell clicks go to StoreGridItemClickListener, not to onClick.
        gridView.setOnItemClickListener(new StoreGridItemClickListener(this));
    }

    private void loadData() {
        // Both queries run asynchronously. The cover block below therefore reads the shopInfo left
        // by an earlier response, and on the first resume, with shopInfo still null, no cover is
        // loaded here.
        RequestManager.queryMyShopInfo(new MyShopInfoListener(this));

        RequestManager.queryMyShopBasicInfo(new MyShopBasicInfoListener(this));

        if (shopInfo != null) {
            // 封面
            if (shopCover != null) {
                // A cover already held in memory, for example one returned by the editor, is shown
                // without fetching coverUrl.
                bgImage.setImageBitmap(shopCover);
            } else {
                getFinalBitmap().getBitmapAsyn(this, coverUrl, new CoverBitmapListener(this));
            }
        }

    }

    /**
     * Sends userId as it currently stands, so it must already be set for the request to name a
     * shop.
     */
    final void loadShareDescription() {

        RequestManager.queryShopShareDescription(userId, new ShareDescriptionListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_stores_preview_ll:
                // Preview does nothing until userId is known; Integer.parseInt throws
                // NumberFormatException if userId is not numeric.
                if (userId == null) {
                    break;
                }
                Intent intent = new Intent(this, OtherShopInfoActivity.class);
                intent.putExtra("userID", Integer.parseInt(userId));
                startActivity(intent);
                break;
            case R.id.my_stores_code_ll:
                Intent qrcode=new Intent(this,QRcodeDialog.class);
                // The nickname and QR code extras are added only when known; otherwise
                // QRcodeDialog starts without them.
                if(nickName!=null){
                    qrcode.putExtra("StoreNickName",nickName);
                }
                if(qrCode!=null){
                    qrcode.putExtra("StoreQrCode",qrCode);
                }
                startActivity(qrcode);

                break;
            case R.id.my_stores_share_ll:
                Intent shareIntent = new Intent(this, ShareActivity.class);
                // Any of these share extras is null if its value has not been set yet.
                shareIntent.putExtra("url", shareUrl);
                shareIntent.putExtra("description", shareDescription);
                shareIntent.putExtra("nick_name", shareNickName);

                shareIntent.putExtra("img", shareImage);
                startActivity(shareIntent);
                break;
            case R.id.iv_my_store_right:
                // The cover is passed as a cache key, not as the bitmap. Without a cover,
                // MyStoreEditActivity shows its cover row without a picture.
                Intent intentEdit = new Intent(MyStoresActivity.this, MyStoreEditActivity.class);
                if (shopCover != null)
                    intentEdit.putExtra("shop_cover", BitmapCacheMap.addBitmap(shopCover));

                // Both text extras are left out until basic info has arrived, and the editor then
                // shows its placeholder summaries.
                if (basicInfo != null) {
                    intentEdit.putExtra("shop_intr", basicInfo.getIntroduction());
                    intentEdit.putExtra("shop_noti", basicInfo.getNotice());
                }

                startActivityForResult(intentEdit, requestCode);
                break;

            // Both like views open the same web page, keyed by ACCOUNT_ATTENTION.
            case R.id.tv_my_stores_like:
            case R.id.my_stores_like:
                Intent likeIntent=new Intent(MyStoresActivity.this,WebViewActivity.class);
                likeIntent.putExtra("url_key", UrlConstant.ACCOUNT_ATTENTION);
                startActivity(likeIntent);
                break;

            // Both fan views open the web page keyed by ACCOUNT_FANS.
            case R.id.tv_fans:
            case R.id.my_stores_fans:
                Intent fansIntent=new Intent(MyStoresActivity.this,WebViewActivity.class);
                fansIntent.putExtra("url_key", UrlConstant.ACCOUNT_FANS);
                startActivity(fansIntent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == MyStoresActivity.this.requestCode) { // 返回值要与之前返回的值一致
            String shopCoverKey = data.getStringExtra("shop_cover");

            // An empty or missing key clears shopCover, so the next loadData fetches the cover
            // from coverUrl instead.
            if (!TextUtils.isEmpty(shopCoverKey)) {
                Bitmap bitmap = BitmapCacheMap.takeBitmap(shopCoverKey);

                // A key whose bitmap is no longer in the cache closes this screen instead of
                // showing a stale cover.
                if (bitmap == null) {
                    finish();
                    return;
                }
                // The returned bitmap is kept, so the loadData in the following onResume shows it
                // without refetching.
                shopCover = bitmap;
                bgImage.setImageBitmap(shopCover);
            } else {
                shopCover = null;
            }

        }
    }
}
