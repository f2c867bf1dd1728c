/*
 * Lets the user edit the shop notice in a shared large text layout, prefilled from the
 * "notice_text" extra. The navigation bar's left and right buttons get listener objects that hold
 * this activity and the edit field. saveNotice and confirmDiscard are package-visible, so those
 * same-package listeners can call back into the activity.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Bundle;
import android.widget.EditText;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.request.RequestManager;

/**
 * 
 * 店铺公告
 *
 */
public class StoreNoticesActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_eidt_text);
        initViews();
    }
    public void initViews(){
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nb_edit);
        navigationBar.setTitle("店铺公告");
        final EditText editText = (EditText) findViewById(R.id.et_text);
        String intent = getIntent().getStringExtra("notice_text");
        if (intent != null){
            editText.setText(intent);        
        }
        editText.setHint("请输入店铺公告");
        navigationBar.setOnLeftClickListener(new NoticesLeftClickListener(this, editText));
        navigationBar.setOnRightClickListener(new NoticesRightClickListener(this, editText));

    }
    final void saveNotice(String note){
         // Sends the text with a null second argument, so nothing here sees the result of the
         // request.
         RequestManager.modifyShopNotice(note, null);
    }
    
    //弹出对话框
    final void confirmDiscard(EditText text) {
        // Non-empty text brings up a confirmation dialog whose NoticesDiscardCallback holds this
        // activity; empty text closes the screen at once.
        if (text.length() != 0){
            DialogUtils.getInstance().showConfirmDialog(this, "提示", "是否放弃当前操作", new NoticesDiscardCallback(this));
            return;
        }
        finish();   
    }
   


}
