/*
 * Base for the app's activities. It logs each lifecycle step, reports resume and pause to
 * analytics, and tracks the activity started most recently along with how many are started across
 * the process. When that count drops to zero while the process is not in the foreground,
 * onBackround saves the bitmap cache. Back-key behaviour follows mBackType, which subclasses set
 * through setBackType.
 */
package com.calvenor.diystore.activity.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.mobstat.e;
import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class BaseActivity extends FragmentActivity {
	protected static final int BACK_TYPE_GO_BACK=0;
	protected static final int BACK_TYPE_NONE=1;
	protected static final int BACK_TYPE_EXIT=2;
	/** Intent extra key for the back-key mode. */
	public static final String BACK_TYPE="back_type";
	/**
	 * Shared by all instances: the number of BaseActivity objects between onStart and onStop. It
	 * rises in onStart and falls in onStop.
	 */
	private static int startingActivity=0;
	/**
	 * Set in onStart. It is cleared in onStop only when the app is judged to be going to the
	 * background.
	 */
	private static BaseActivity mCurrentActivity;
	int mBackType = BACK_TYPE_GO_BACK;
	private Thread exitThread;
	private FinalBitmap mFinalBitmap;
	
	protected BaseActivity(){
		super();
		LogEvent("new");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogEvent("onCreate");
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogEvent("onNewIntent");
	}

	@Override
	protected void onStart() {
		super.onStart();
		mCurrentActivity=this;
		LogEvent("onStart");
		startingActivity++;
		LogEvent("startingActivity="+startingActivity);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogEvent("onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		//百度统计
		e.a(this);
		//友盟统计
		MobclickAgent.onResume(this);
		LogEvent("onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		//百度统计
		e.b(this);
		//友盟统计
		MobclickAgent.onPause(this);
		LogEvent("onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogEvent("onStop");
		startingActivity--;
		LogEvent("startingActivity="+startingActivity);
		// A count of zero alone is not enough. The process importance is also checked, so
		// onBackround runs only if no foreground process with this package name is found.
		if(startingActivity==0 && !isAppOnForeground()){
			mCurrentActivity=null;
			this.onBackround();
		}
	}
	
	/**
	 * Subclasses may override this. They should call super so the bitmap cache is still saved to
	 * disk.
	 */
	protected void onBackround(){
		LogEvent("onBackround");
		BitmapCacheMap.saveAllToDisk();
	}

	@Override
	protected void onDestroy() {
		LogEvent("onDestroy");
		super.onDestroy();
	}
	
	private void LogEvent(String event){
		Log.d("Activity", "Activity event: "+this.getClass().getName()+" "+event);
	}
	
	public static BaseActivity getCurrentActivity(){
		return mCurrentActivity;
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(onBackKeyDown())
				return true;
		}
		return super.onKeyDown(keyCode, event);
	};
	
	/**
	 * Returns true to consume the key. NONE swallows it, and GO_BACK leaves it to the default
	 * handling. EXIT needs two presses. The first shows a toast, starts BackExitTimerThread and
	 * consumes the key. A second press while that thread is still alive starts KillAppThread and
	 * returns false, so super.onKeyDown also runs.
	 */
	protected boolean onBackKeyDown() {
		if(mBackType==BACK_TYPE_NONE)
			return true;
		else if(mBackType==BACK_TYPE_GO_BACK)
			return false;
		else if(mBackType==BACK_TYPE_EXIT){
				if(exitThread==null || !exitThread.isAlive()){
					ToastUtils.showToast("再次点击即退出应用");
					exitThread=new BackExitTimerThread(this);
					exitThread.start();
					return true;
				}else{
					KillAppThread killThread=new KillAppThread(this);
					killThread.start();
				}
		}
		return false;
	}
	
	protected void setBackType(int backType){
		mBackType=backType;
	}
	
	public FinalBitmap getFinalBitmap(){
		// Built once per activity on first use. The same placeholder drawable shows while an image
		// loads and when loading fails.
		if(mFinalBitmap==null){
			mFinalBitmap = FinalBitmap.create(this);
			mFinalBitmap.configLoadingImage(R.drawable.commodity_default);
			mFinalBitmap.configLoadfailImage(R.drawable.commodity_default);
		}
		return mFinalBitmap;
	}
	
	private boolean isAppOnForeground() { 
        ActivityManager activityManager = (ActivityManager) getApplicationContext() 
                .getSystemService(Context.ACTIVITY_SERVICE); 
        String packageName =getApplicationContext().getPackageName(); 
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager 
                .getRunningAppProcesses(); 
        // A null process list counts as not in the foreground.
        if (appProcesses == null) 
            return false; 
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) { 
            if (appProcess.processName.equals(packageName)  
            		&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { 
                return true; 
            } 
        } 
        return false; 
    }

}
