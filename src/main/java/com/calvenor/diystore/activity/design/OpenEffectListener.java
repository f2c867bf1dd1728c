/*
 * When the save helper completes, clears the tracked activities, closes the progress dialog and
 * starts BackgroundEffectActivity for a result. The activity's save helper and value handler are
 * passed as extras.
 */
package com.calvenor.diystore.activity.design;

import android.content.Intent;

import com.calvenor.diystore.activity.design.SaveHelper.SaveListener;
import com.calvenor.diystore.activity.design.effect.BackgroundEffectActivity;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.utils.DialogUtils;

class OpenEffectListener implements SaveListener {

	final MainDesignActivity activity;

	OpenEffectListener(MainDesignActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onComplete(Object response) {
		ActivityManager.getInstance().clearActivities();
		DialogUtils.getInstance().dismissProgress();
		Intent intent = new Intent(activity, BackgroundEffectActivity.class);
		intent.putExtra("save_helper", activity.saveHelper);
		intent.putExtra("value_handler", activity.valueHandler);
		// Request code 5 is what this activity's onActivityResult receives when
		// BackgroundEffectActivity finishes.
		activity.startActivityForResult(intent, 5);
	}
}
