/*
 * Singleton holding registered activities in registration order so they can be finished in bulk or
 * from the top. The first addActivity hooks lifecycle callbacks that drop each activity once it is
 * destroyed. The restart methods finish everything registered, then open the main tab screen at a
 * page index.
 */
package com.calvenor.diystore.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.calvenor.diystore.activity.maintab.MainTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题：销售母版定制
 * 描述：Activity管理类，通过该类熬可以管理Acitvity的跳转
 */
public class ActivityManager {

	private static ActivityManager instance;
	private List<Activity> activities = new ArrayList<Activity>();

	private boolean lifecycleHooked;

	private ActivityManager() {

	}

	public static synchronized ActivityManager getInstance() {
		if (null == instance)
			instance = new ActivityManager();

		return instance;
	}

	// 清除注册子类
	public void clearActivities() {
		activities.clear();
	}

	// 注册子类
	public void addActivity(Activity activity) {
		activities.add(activity);
		// The flag makes sure only one lifecycle callback is registered, on the Application of the
		// first activity added.
		if (!lifecycleHooked) {
			lifecycleHooked = true;
			activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity a, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity a) {
				}

				@Override
				public void onActivityResumed(Activity a) {
				}

				@Override
				public void onActivityPaused(Activity a) {
				}

				@Override
				public void onActivityStopped(Activity a) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity a, Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity a) {
					// Keeps the list from holding destroyed activities; once finishAll has cleared
					// the list, this removal finds nothing.
					activities.remove(a);
				}
			});
		}
	}

	// 关闭部分注册的子类
	public void finishTop(int num) {
		for (int i = 0; i < num; i++) {
			int size = activities.size();
			if (0 == size) {
				break;
			}
			// Removes from the end, so with [A, B, C] finishTop(2) finishes C then B and leaves
			// [A]; an empty list stops the loop early.
			Activity activity = activities.remove(size - 1);
			try {
				activity.finish();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	// 关闭所有自定义的子类
	public void finishAll() {
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = activities.get(i);
			try {
				activity.finish();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		activities.clear();
	}

	/**
	 * 重启应用，进入application主界面
	 */
	public void restartToHomeTab(Activity activity) {
		Intent intent = new Intent(activity, MainTabActivity.class);
		// The page index is 0 here and 2 in restartToSecondTab; the intent is built before
		// finishAll runs.
		intent.putExtra("go_to_to_page_index_key", 0);
		
		finishAll();
		activity.startActivity(intent);
	}
	
	/**
	 * 重启应用，进入主界面索引为2的页面
	 */
	public void restartToSecondTab(Activity activity) {
		Intent intent = new Intent(activity, MainTabActivity.class);
		intent.putExtra("go_to_to_page_index_key", 2);
		
		finishAll();
		activity.startActivity(intent);
	}
}
