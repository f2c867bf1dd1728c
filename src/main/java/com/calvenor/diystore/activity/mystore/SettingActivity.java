/*
 * Settings screen that builds a fixed list of menu labels, shows them through SettingAdapter and
 * dispatches taps by matching the tapped label's text. Empty strings in the list act as spacer
 * rows and are ignored when tapped. The labels in initMenu and the strings compared in onItemClick
 * must stay identical, since a renamed entry would stop responding with no error.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.DataCleanManager;
import com.calvenor.diystore.common.utils.DeviceUtils;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Menu labels; the empty entries mark rows that onItemClick ignores.
     */
    List<String> menuItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initMenu();
    }

    private void initMenu() {
        ListView listView = (ListView) findViewById(R.id.lv_setting);
        menuItems = new ArrayList<String>();
        menuItems.add("");
        menuItems.add("帮助中心");
        menuItems.add("清除缓存");
        menuItems.add("版本更新");
        menuItems.add("");
        menuItems.add("关于简单创");
        menuItems.add("喜欢我们，就打分鼓励一下吧");
        SettingAdapter adapter = new SettingAdapter(SettingActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to String, so the adapter must return each row's label; a null or empty
        // label ends the handler here.
        String name = (String) parent.getItemAtPosition(position);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (name.equals("帮助中心")) {
            Intent help = new Intent(this, WebViewActivity.class);
            // WebViewActivity reads the page address from the url_key extra.
            help.putExtra("url_key", UrlConstant.COMMON_HELP);
            startActivity(help);
        } else if (name.equals("清除缓存")){
            // Clears caches through DataCleanManager with no confirmation step.
            DataCleanManager.clearAll(SettingActivity.this);
        } else if (name.equals("版本更新")) {
            checkUpdate();
        } else if (name.equals("关于简单创")) {
            Intent about = new Intent(this, WebViewActivity.class);
            // The device parameter string is appended straight onto the About address; no
            // separator is added here.
            about.putExtra("url_key", UrlConstant.COMMON_ABOUT + DeviceUtils.getDeviceParams(this));
            startActivity(about);
        } else if (name.equals("喜欢我们，就打分鼓励一下吧")) {

        }
    }

    /**
     * Registers UpdateCallback to receive the result and allows the check on any network instead
     * of Wi-Fi only, then starts a forced update check.
     */
    private void checkUpdate() {
        UmengUpdateAgent.setUpdateListener(new UpdateCallback(this));
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.forceUpdate(this);
    }

}
