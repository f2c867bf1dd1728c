/*
 * Shows a grid of six share targets. When one is tapped, the activity reads "description",
 * "nick_name", "url" and "img" from the launching intent into a WebViewInterface.ShareInfo and
 * sends it to the target chosen by grid position. prepareShare fills in the info. doShare then
 * initialises ShareSDK and passes the info to ShareHelper, or to the clipboard for the last cell.
 * Tapping the close icon, or any touch that no view consumes, finishes the activity.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.WebViewInterface;
import com.calvenor.diystore.client.adapter.ShareBlackListAdapter;
import com.calvenor.diystore.client.adapter.ShareBlackListAdapter.ShareListItemBlack;
import com.calvenor.diystore.client.share.ShareHelper;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements  View.OnClickListener, AdapterView.OnItemClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_gridview);
        initViews();
    }
    public void initViews(){
        ImageView closeView = (ImageView) findViewById(R.id.share_close_iv);
        GridView gridView = (GridView) findViewById(R.id.gv_share);
        closeView.setOnClickListener(this);
        // Each item's grid position becomes the share type passed to doShare, so this order must
        // match the cases there.
        List<ShareBlackListAdapter.ShareListItemBlack> list = new ArrayList<ShareListItemBlack>();
        list.add(new ShareListItemBlack("微信朋友圈" , R.drawable.share_by_wechat_friends));
        list.add(new ShareListItemBlack("QQ空间" , R.drawable.share_by_qzone));
        list.add(new ShareListItemBlack("新浪微博" , R.drawable.share_by_weibo));
        list.add(new ShareListItemBlack("微信好友" , R.drawable.share_by_wechat));
        list.add(new ShareListItemBlack("QQ好友" , R.drawable.share_by_qq));
        list.add(new ShareListItemBlack("复制链接" , R.drawable.share_by_copy));
        ShareBlackListAdapter adapter = new ShareBlackListAdapter(list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called only for touches that no child view consumed, for example on empty space, so such
        // a touch closes the screen.
        finish();
        return true;
    }
    @Override
    public void onClick(View view) {
       switch(view.getId()){
           case R.id.share_close_iv:
               finish();
               break;
       }
        
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        String description = getIntent().getStringExtra("description");
        // The store nick name becomes the share title.
        String title = getIntent().getStringExtra("nick_name");
        String url =  getIntent().getStringExtra("url");
        String photo =   getIntent().getStringExtra("img");
        prepareShare( position, photo, title, url, description);
    }
    private void prepareShare(int shareType, String logo, String title, String url, String description) {
        WebViewInterface.ShareInfo shareObj = new WebViewInterface.ShareInfo();

        shareObj.title = title;
        shareObj.photo = logo;

        // A null or empty url leaves ShareInfo's own url value in place, and that value is also
        // what case 5 copies.
        if(url != null && url.length() != 0) {
            shareObj.url = url;
        }

        shareObj.description = description;
        doShare(shareType, shareObj);
    }
    private void doShare(int shareType, WebViewInterface.ShareInfo info) {
        // Initialised on every share, before any ShareHelper call.
        ShareSDK.initSDK(this);
        switch (shareType) {
            case 0:
                // Moments receives the description as its title, replacing the nick name.
                info.title = info.description;
                ShareHelper.shareToWechatMoments(info);
                break;
            case 1:
                ShareHelper.shareToQzone(info);
                break;
            case 2:
                ShareHelper.shareToSinaWeibo(info);
                break;
            case 3:
                ShareHelper.shareToWechatFriend(info);
                break;
            case 4:
                ShareHelper.shareToQQFriend(info);
                break;
            // Copy link puts info.url on the clipboard and shows a toast instead of calling
            // ShareHelper.
            case 5:
                ActivityHelper.copyToClipboard(this, info.url);
                ToastUtils.showToast("已复制到剪切板");
                break;
        }
    }

}
