/*
 * Edits the shop through three list rows: notice at position 0, cover at 1 and introduction at 2.
 * Starting values come from the extras shop_noti and shop_intr, plus a cover bitmap taken from
 * BitmapCacheMap under the shop_cover key. Rows 0 and 2 open text editors for a result with
 * request codes 1 and 2, and row 1 opens a dialog offering camera or album. onActivityResult
 * writes edited text back into its row. A returned image is blurred, shown in the cover row,
 * handed back to the caller as a cache key with RESULT_OK, and uploaded from a cached PNG.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.MyListViewAdapter;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.BlurUtils;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.net.request.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyStoreEditActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private String noticeText;
    private String introText;
    /**
     * Holds the most recent text from either editor; the notice and introduction results share it.
     */
    String editedText;

    MyListInfo noticeInfo;
    MyListInfo coverInfo;
    MyListInfo introInfo;
    MyListViewAdapter listAdapter;

    BlurUtils blurUtils;
    String pendingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_edit);
        initView();
    }

    public void initView() {
        blurUtils = new BlurUtils();
        ListView listView=(ListView) findViewById(R.id.my_store_edit_lv);
        List<MyListInfo> data=new ArrayList<MyListInfo>();
        String coverKey = getIntent().getStringExtra("shop_cover");
        noticeText = getIntent().getStringExtra("shop_noti");
        introText = getIntent().getStringExtra("shop_intr");

        // A shop without a cover shows the cover row without a picture.
        Bitmap shopCover = BitmapCacheMap.takeBitmap(coverKey);

        noticeInfo = new MyListInfo("店铺公告");
        // On a fresh onCreate editedText is still null, so the summary comes from the extra, or
        // the "未填写" placeholder when the extra is missing.
        if (editedText != null)
            noticeInfo.setSummary(editedText);
        else if (noticeText != null)
            noticeInfo.setSummary(noticeText);
        else
            noticeInfo.setSummary("未填写");
        data.add(noticeInfo);

        coverInfo = new MyListInfo("店铺封面");
        coverInfo.setIcon(shopCover);
        data.add(coverInfo);

        introInfo = new MyListInfo("店铺简介");
        if (editedText != null)
            introInfo.setSummary(editedText);
        else if (introText != null)
            introInfo.setSummary(introText);
        else
            introInfo.setSummary("未填写");
        data.add(introInfo);

        listAdapter = new MyListViewAdapter(data);
        listAdapter.setTextLimit(10);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // This is not followed by else, so position 0 also reaches the next if, but it matches
        // neither branch there and only the notice editor starts.
        if (position == 0) {
            intent.setClass(this,StoreNoticesActivity.class);
            if(noticeText!=null){
                intent.putExtra("notice_text",noticeText);
            }else{
                // An extra is always sent, an empty string when there is no notice, so the editor
                // never receives a missing value.
                intent.putExtra("notice_text","");
            }
            // Request code 1 selects the notice branch in onActivityResult; code 2 selects the
            // introduction branch.
            startActivityForResult(intent,1);

        }
        if (position == 1) {
            showPhotoPicker();
        }else if(position==2){
            intent.setClass(this,StoreProfileActivity.class);
            if(introText!=null){
                intent.putExtra("file_text",introText);
            }else{
                intent.putExtra("file_text","");
            }
            startActivityForResult(intent,2);
        }
    }


    private void showPhotoPicker() {
        String[] pictures = {"拍摄照片", "从相册中选择"};
        // The empty string is passed as the dialog title. The two choices are take photo and
        // choose from album.
        DialogUtils.getInstance().showListDialog(this, "", pictures, new UserInfoDialogClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Text results are applied only on RESULT_OK, and data is then read without a null check.
        if (resultCode == RESULT_OK) {
            if(requestCode==1){
                editedText=data.getStringExtra("notice_text");
                // Only the notice branch also updates noticeText, so reopening the notice editor
                // starts from the new text. The introduction editor still starts from the original
                // introText.
                noticeText=editedText;
                noticeInfo.setSummary(editedText);
                listAdapter.notifyDataSetChanged();
            }
            if(requestCode==2){
                editedText=data.getStringExtra("file_text");
                introInfo.setSummary(editedText);
                listAdapter.notifyDataSetChanged();
            }
        }

        // This runs for every result, including the text editors; when no image is found, the
        // cover path is skipped.
        Bitmap imageBitmap = ActivityHelper.getImageFromResult(this, requestCode, resultCode, data);

        if (imageBitmap != null) {
            // The blurred copy, not the picked image, becomes the cover that is shown, returned
            // and uploaded.
            Bitmap weChall = blurUtils.blur(imageBitmap, 8, false);
            if (weChall != null) {
                coverInfo.setIcon(weChall);
                listAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The caller receives a BitmapCacheMap key, which MyStoresActivity turns back into
                // the bitmap in its onActivityResult.
                intent.putExtra("shop_cover", BitmapCacheMap.addBitmap(weChall));
                setResult(RESULT_OK, intent);

                // The image is saved under a fixed file name, so each new cover replaces the
                // previous cached file before the upload; CoverUploadListener receives the upload
                // response.
                String path = ImageUtil.saveBitmapToCache(weChall, "myStore_bg.png");
                RequestManager.uploadFile(new File(path), new CoverUploadListener(this));
            }
        }
    }
}
