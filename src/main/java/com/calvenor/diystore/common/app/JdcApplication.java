/*
 * Application subclass that, on process start, stores itself as a static context and initialises
 * the app's utility singletons and crash handler.
 */
package com.calvenor.diystore.common.app;

import android.app.Application;
import android.content.Context;

import com.calvenor.diystore.activity.web.WebViewMutual;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.utils.crash.CrashHandler;
import com.calvenor.diystore.common.utils.image.ImageUtil;

/**
 * 主题：销售母版定制
 * 描述：Application对象类型
 */
public class JdcApplication extends Application {
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// getAppContext returns null until this line runs.
		appContext = this;
		SharedPreferencesUtils.init(this);
		ToastUtils.init(this);
		WebViewMutual.init(this);
		ImageUtil.initCacheDir(this);
		ScreenUtils.init(this);

		//设置全局异常handler
		CrashHandler.getInstance().init(this);
	}

	public static Context getAppContext() {
		return appContext;
	}

}
