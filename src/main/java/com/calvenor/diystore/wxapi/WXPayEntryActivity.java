/*
 * Receives WeChat payment results and turns them into in-app navigation. onCreate and onNewIntent
 * both pass the current intent to api, with this activity as the callback, so a result can arrive
 * on first launch or on a reused instance. onResp then opens WebViewActivity on an order page
 * built from the static order id, or shows a toast, and finishes. setOid must be called before the
 * payment starts, because the result pages are addressed only by mOid.
 */
package com.calvenor.diystore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.c.a.b.g.a_2;
import com.c.a.b.g.b;
import com.c.a.b.g.c;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.ToastUtils;

public class WXPayEntryActivity extends Activity implements b{
	
    private a_2 api;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	setContentView(R.layout.pay_result);
    	
    	api = c.a(this, "YOUR_WECHAT_APP_ID");

		api.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest intent for later reads in this
		// activity.
		setIntent(intent);
        api.a(intent, this);
	}

	@Override
	public void onReq(com.c.a.b.d.a_2 req) {
	}

	@Override
	public void onResp(com.c.a.b.d.b resp) {
		// response type 5: pay result
		if (resp.a() == 5) {
			// Code 0 opens the end-pay page and -1 opens the fail page. Code -2 (user cancelled)
			// shows only a toast, and any other value opens nothing.
			if (resp.a == 0) {
				Intent iAction = new Intent(this,WebViewActivity.class);
				// The URL is the page constant followed by the order id, as in ORDER_END_PAY +
				// "123". If mOid was never set, string concatenation appends "null".
				iAction.putExtra("url_key", UrlConstant.ORDER_END_PAY+mOid);
				startActivity(iAction);
			}else if (resp.a == -1) {
				Intent iAction = new Intent(this,WebViewActivity.class);
				iAction.putExtra("url_key", UrlConstant.ORDER_FAIL_PAY+mOid);
				startActivity(iAction);
			}else if (resp.a == -2) {
				ToastUtils.showToast("支付取消");
			}
			
	        // Any non-empty text in resp.b is also shown as a toast, whatever the code was.
	        if (!TextUtils.isEmpty(resp.b)) {
	        	ToastUtils.showToast("提示："+resp.b);
			}
	 
			// The activity finishes after every type-5 response, so other response types leave it
			// open.
			this.finish();
		}
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
		}
	}
 	
 	/**
 	 * The field is static, so a value set before payment starts reaches whichever instance
 	 * receives the result; all instances share it.
 	 */
 	private static String mOid;
 	public static void setOid(String oid){
 		mOid = oid;
 	}
}
