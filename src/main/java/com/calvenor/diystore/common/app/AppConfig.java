/*
 * Static build-mode flags, plus a channel lookup from the application meta-data in the manifest.
 */
package com.calvenor.diystore.common.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 主题：销售母版定制
 * 描述：Application配置类
 */
public final class AppConfig {
	/**
	 * While release is true, isTestMode and isDevMode return false whatever their own flags hold.
	 */
	private static boolean release = true;

	// app测试模式开关，不影响release
	private static boolean testMode = false;

	// app开发模式开关，不影响release
	private static boolean devMode = false;

	/**
	 * app是否正式发布状态，如果是，则以下属性无效。
	 */
	public static boolean isRelease() {
		return release;
	}

	/**
	 * app测试模式
	 */
	public static boolean isTestMode() {
		return release ? false : testMode;

	}

	/**
	 * app开发模式
	 */
	public static boolean isDevMode() {
		return release ? false : devMode;

	}

	/**
	 * 针对百度渠道的检测方法
	 */
	public static String getChannel(Context ctx) {
		String result = "unknow";
		try {
			ApplicationInfo appInfo = ctx.getPackageManager()
					.getApplicationInfo(ctx.getPackageName(),
							PackageManager.GET_META_DATA);

			Bundle bundle = appInfo.metaData;
			// getString yields null when the entry is absent; "unknow" is kept only when the
			// package lookup throws.
			result = bundle.getString("BaiduMobAd_CHANNEL");

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
}
