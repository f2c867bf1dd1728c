/*
 * Reports whether a package owns any of up to 100 running tasks, matching either the task's top or
 * base activity; PushIntentService uses it to decide whether the app is running at all.
 */
package com.calvenor.diystore.activity.infomation;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class SystemUtils
{
	public static boolean isPackageInTasks(Context context, String packageName)
	{
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
		for (int i = 0; i < runningTaskInfos.size(); i++)
		{
			// A task counts even when another app's screen sits on top of a base activity from
			// this package.
			if (runningTaskInfos.get(i).topActivity.getPackageName().equals(packageName) ||
					runningTaskInfos.get(i).baseActivity.getPackageName().equals(packageName))
			{
				Log.i("TAG", runningTaskInfos.get(i).topActivity.getPackageName()
						+ " info.baseActivity.getPackageName()="
						+ runningTaskInfos.get(i).baseActivity.getPackageName());
				return true;
			}
		}

		return false;
	}
}
