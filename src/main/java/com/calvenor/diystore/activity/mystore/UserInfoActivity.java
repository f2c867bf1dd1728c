/*
 * Profile screen that lists the avatar, the nickname and links to web pages, with a logout button
 * in the list footer. The avatar bitmap arrives by key through BitmapCacheMap in the "user_head"
 * extra. The screen returns a new key under "user_head" when the avatar changes, or an empty
 * string after logout, so the caller can refresh. Logout clears local credentials and third-party
 * accounts and broadcasts "action_logout", calling the server first when a session id exists. A
 * captured or picked image is center-cropped, shown, cached and uploaded.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.activity.web.WebViewMutual;
import com.calvenor.diystore.client.adapter.MyListViewAdapter;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.request.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    NavigationBar navigationBar;

    /**
     * Kept so onActivityResult can swap the avatar in place; it is only set when a cached avatar
     * was found.
     */
    MyListInfo headInfo;

    MyListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initViews();
    }

    private void initViews() {
        navigationBar = (NavigationBar) findViewById(R.id.nb_user_info);
        navigationBar.setOnLeftClickListener(this);

        ListView infoView = (ListView) findViewById(R.id.lv_user_info);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // ListView 添加 Footer View
        View footer = inflater.inflate(R.layout.user_info_activity_footer, null);
        // Added with isSelectable false, so taps on the footer are not delivered to onItemClick,
        // and positions 0 to n-1 map straight onto infoList.
        infoView.addFooterView(footer, null, false);
        footer.findViewById(R.id.btn_user_info_logout).setOnClickListener(this);

        List<MyListInfo> infoList = new ArrayList<MyListInfo>();

        String key = getIntent().getStringExtra("user_head");
        // If no bitmap is found for the key, the screen finishes at once and the list, adapter and
        // item listener are never set up.
        final Bitmap userHeadBitmap = BitmapCacheMap.takeBitmap(key);
        if (userHeadBitmap == null) { // 头像不见啦！
            finish();
        } else {
            // The avatar row must stay first because onItemClick treats position 0 as the avatar
            // picker.
            headInfo = new MyListInfo(R.drawable.user_info_user, "头像");
            headInfo.setIcon(userHeadBitmap);
            infoList.add(headInfo);

            String nickname = getIntent().getStringExtra("nickname");
            String phone = getIntent().getStringExtra("phone_no");

            MyListInfo nameInfo = new MyListInfo(R.drawable.user_info_name, "昵称");
            // The nickname is shown as the hint and the phone number as badge text;
            // NickNameEditListener reacts to focus changes on this row.
            nameInfo.setHint(nickname);
            nameInfo.setBadgeText(phone);
            nameInfo.setExpanded(true);
            nameInfo.setFocusChangeListener(new NickNameEditListener(this));
            infoList.add(nameInfo);

            // Rows built with a URL open that page in WebViewActivity when tapped.
            infoList.add(new MyListInfo(R.drawable.user_info_siad, "个性签名", UrlConstant.ACCOUNT_MODIFY_USER_DESCRIPTION));
            infoList.add(new MyListInfo(R.drawable.user_info_positioning, "收货地址", UrlConstant.ACCOUNT_ADDRESS_LIST));
            infoList.add(new MyListInfo(R.drawable.user_info_eyes, "关注", UrlConstant.ACCOUNT_ATTENTION));
            infoList.add(new MyListInfo(R.drawable.user_info_fans, "粉丝", UrlConstant.ACCOUNT_FANS));

            adapter = new MyListViewAdapter(infoList);
            infoView.setAdapter(adapter);
            infoView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.navigation_bar_left_btn: // 返回
            // Sends KEYCODE_BACK through ActivityHelper instead of calling finish directly.
            ActivityHelper.simulateKeyPress(KeyEvent.KEYCODE_BACK);
            break;
        case R.id.btn_user_info_logout: // 注销
            UserManager userManager = UserManager.getInstance();
            String sessionID = userManager.getSessionId();
            // With no session id, logout happens locally at once; otherwise LogoutResultCallback
            // receives the server reply.
            if (TextUtils.isEmpty(sessionID)) {
                logoutAndFinish(userManager);
            } else {
                RequestManager.logout(sessionID, new LogoutResultCallback(this, userManager));
            }
            break;
        default:
            break;
        }
    }

    /**
     * Clears login state, then returns an empty user_head key with RESULT_OK and closes the
     * screen, so the caller sees that no avatar is left.
     */
    final void logoutAndFinish(UserManager userManager) {
        logout(userManager, this);
        Intent intent = new Intent();
        intent.putExtra("user_head", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 清除登录信息并通知其它界面已退出登录。推送的强制下线（UmengDialog）没有本界面，也调用这里。
     */
    public static void logout(UserManager userManager, Context context) {
        // The user name is left in UserManager; only the password and session id are blanked.
        userManager.setPassword("");
        userManager.setSessionId("");
        ThirdPartyLogin.removeAllAccounts(context);
        WebViewMutual.getInstance().logout(new LogoutCallbackAdapter(context));
        // The broadcast goes last, after local state and third-party accounts are cleared, so
        // receivers see the logged-out state.
        context.sendBroadcast(new Intent("action_logout"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is always the avatar row because initViews adds it first.
        if (position == 0) { // 头像
            showAvatarPicker();
        } else { // 跳转到H5页面url
            MyListInfo info = (MyListInfo) parent.getItemAtPosition(position);
            String url = info.getUrl();
            // Rows without a URL are ignored.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url_key", url);
            startActivity(intent);
        }
    }

    private void showAvatarPicker() {
        String[] items = new String[] {"拍摄照片", "从相册中选择"};
        DialogUtils.getInstance().showListDialog(this, "", items, new UserInfoDialogClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityHelper decides from requestCode and resultCode whether an image came back; a
        // null result leaves the avatar, the activity result and the server copy unchanged.
        Bitmap avatarBitmap = ActivityHelper.getImageFromResult(this, requestCode, resultCode, data);
        if (avatarBitmap != null) {
            final float width = 213f;
            final float height = 213f;
            // Cropped to 213 by 213 before display, caching and upload, so all three use the same
            // image.
            avatarBitmap = ImageUtil.centerCropBitmap(avatarBitmap, width, height);
            headInfo.setIcon(avatarBitmap);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            // The key from addBitmap is what the caller reads from user_head, the same way the
            // avatar arrived.
            intent.putExtra("user_head", BitmapCacheMap.addBitmap(avatarBitmap));
            setResult(RESULT_OK, intent);

            // 修改用户头像图片既保存到App，又保存到服务器
            String cachePath = ImageUtil.saveBitmapToCache(avatarBitmap, "head.png");
            File headFile = new File(cachePath);
            RequestManager.modifyHeadImageFromApp(headFile, null);
        }
    }

}
