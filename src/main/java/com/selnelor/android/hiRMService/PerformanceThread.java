/*
 * Background loop that checks the top running task once per second. It switches HiSysManager's
 * performance mode to 1 while the top activity class is one of CLASS_NAME, and back to 0 when it
 * is not. mIsPerformanceMode holds the last mode set, so setPerformanceMode is called only on a
 * change. setStop, called from another thread, ends the loop through the volatile flag.
 */
package com.selnelor.android.hiRMService;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.selnelor.android.hisysmanager.HiSysManager;

import java.util.Arrays;
import java.util.List;

public class PerformanceThread extends Thread {
	
	private static final String TAG = "HiRMService_Performance";
	private static final String CLASS_NAME[] = {
		"com.antutu.benchmark.activity.ScoreBenchActivity",
		"com.antutu.benchmark.full.UnityPlayerActivity"
	};
	
	private ActivityManager mActivityManager;
	private HiSysManager mHiSysManager;
	private volatile boolean mIsStopFlag = false;
	/**
	 * Read and written only by the run loop. It starts false, so mode 1 is set only after a listed
	 * activity is seen on top.
	 */
	private boolean mIsPerformanceMode = false;
	
	public PerformanceThread(Context context) {
		mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		mHiSysManager = new HiSysManager();
	}
	
	public void setStop() {
		mIsStopFlag = true;
	}
	
	public void closePerformanceMode() {
		mHiSysManager.setPerformanceMode(0);
	}
	
	@Override
	public void run() {
		while (!mIsStopFlag) {
			// Asks for at most one task, the top one. On a null or empty list the mode is left as
			// it is for this pass.
			List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);
			if (taskList != null && !taskList.isEmpty()) {
				ComponentName cn = taskList.get(0).topActivity;
				String pkg = cn.getPackageName();
				String className = cn.getClassName();
				
				Log.d(TAG, "topActivity pkg : " + pkg + ", class : " + className);
				
				if (Arrays.asList(CLASS_NAME).contains(className)) {
					if (!mIsPerformanceMode) {
						Log.d(TAG, "set performance mode ");
						mHiSysManager.setPerformanceMode(1);
						mIsPerformanceMode = true;
					}
					
				} else if (mIsPerformanceMode) {
					Log.d(TAG, "close performance mode ");
					mHiSysManager.setPerformanceMode(0);
					mIsPerformanceMode = false;
				}
			}
			
			try {
				// Any exception here, including an interruption, is logged and the loop goes on.
				// Only mIsStopFlag ends it.
				Thread.currentThread().sleep(1000);
			} catch (Exception e) {
				Log.e(TAG, "Thread sleep fail, message : " + e.getMessage());
			}
		}
	}
}
