/*
 * Shows a three-row material menu and routes taps on it. Row 0 opens DownloadMaterialActivity, and
 * row 2 opens UploadMaterialActivity. Row 1 opens MyMaterialActivity when the user has a session
 * id and LoginActivity otherwise.
 */
package com.calvenor.diystore.activity.design.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.mystore.MyListInfo;
import com.calvenor.diystore.client.adapter.MyListViewAdapter;
import com.calvenor.diystore.common.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MaterialActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        initViews();
    }

    private void initViews() {
        ListView lv = (ListView) findViewById(R.id.lv_material);

        // The order of rows here must match the position cases in onItemClick.
        List<MyListInfo> items = new ArrayList<MyListInfo>();
        items.add(new MyListInfo(R.drawable.download_material, "下载素材"));
        items.add(new MyListInfo(R.drawable.my_material, "我的素材"));
        items.add(new MyListInfo(R.drawable.upload_material, "上传素材"));

        MyListViewAdapter adapter = new MyListViewAdapter(items);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions other than 0 to 2 do nothing.
        switch (position) {
            case 0:
                Intent gotoDownload = new Intent(MaterialActivity.this,
                        DownloadMaterialActivity.class);
                startActivity(gotoDownload);
            break;

            case 1:
                // TextUtils.isEmpty treats both a null and an empty session id as logged out.
                if (TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
                    // Started without a request code, so this screen is not told when login
                    // finishes and the row must be tapped again.
                    Intent gotoLogin = new Intent(MaterialActivity.this, LoginActivity.class);
                    startActivity(gotoLogin);
                } else {
                    Intent gotoMyMeterial = new Intent(MaterialActivity.this,
                            MyMaterialActivity.class);
                    startActivity(gotoMyMeterial);
                }
            break;

            case 2:
                Intent gotoUpload = new Intent(MaterialActivity.this, UploadMaterialActivity.class);
                startActivity(gotoUpload);
            break;
        }
    }
}
