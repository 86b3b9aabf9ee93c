/*
 * Hands suspend and resume to an outside component over broadcasts and waits for it to answer.
 * SuspendBegin registers mCustomRecevier for both finish actions, then broadcasts the suspend
 * start with KEYCODE_POWER as specialKey. ResumeBegin only broadcasts the resume start, so it
 * relies on the receiver still being registered from suspend.
 */
package com.selnelor.android.hiRMService.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;

import com.selnelor.android.hiRMService.Feature;

public class FeatureCustom extends Feature {
	private static final String TAG = "HiSTR_Feature_Custom";
	private static final boolean DBG = true;

	// ACTION_SUSPEND_START is broadcast when suspend begins;
	// ACTION_SUSPEND_COMPELETED is expected back when the handler is done.
	// The suspend msg carries KeyEvent.KEYCODE_POWER as its special key.
	private static final String ACTION_SUSPEND_START = "com.selnelor.ddrrefresh.suspend.start";
	private static final String ACTION_SUSPEND_COMPELETED = "com.selnelor.ddrrefresh.suspend.finish";

	// ACTION_RESUME_START is broadcast when resume begins;
	// ACTION_RESUME_COMPELETED is expected back when the handler is done.
	private static final String ACTION_RESUME_START = "com.selnelor.ddrrefresh.resume.start";
	private static final String ACTION_RESUME_COMPELETED = "com.selnelor.ddrrefresh.resume.finish";

	// register suspend/resume complete receiver:

	private BroadcastReceiver mCustomRecevier = new BroadcastReceiver() {
			// A suspend finish keeps the receiver registered because the resume finish must still
			// arrive; only the resume finish unregisters it.
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if(DBG) Log.d(TAG, "onReceive: " + intent);
				if(action.equals(ACTION_SUSPEND_COMPELETED)) {
					SuspendCompeleted();
				} else if(action.equals(ACTION_RESUME_COMPELETED)) {
					ResumeCompeleted();
					mContext.unregisterReceiver(mCustomRecevier);
				}
			}
		};

	public FeatureCustom(Context context,TaskCompeletedCallback suspendcallback,TaskCompeletedCallback resumecallback){
		super(context,suspendcallback,resumecallback);
	}

	@Override
	public void SuspendBegin() {
		if(DBG) Log.i(TAG, "SuspendBegin!");

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SUSPEND_COMPELETED);
		filter.addAction(ACTION_RESUME_COMPELETED);
		// Both finish actions are registered here because ResumeBegin registers nothing of its
		// own.
		mContext.registerReceiver(mCustomRecevier,filter);

		notifyCustomSuspendBegin();
	}

	private void notifyCustomSuspendBegin() {
		Intent suspendintent = new Intent(ACTION_SUSPEND_START);
		suspendintent.putExtra("specialKey",KeyEvent.KEYCODE_POWER);
		mContext.sendBroadcast(suspendintent);
	}

	@Override
	public void ResumeBegin() {
		if(DBG) Log.i(TAG, "ResumeBegin!");

		notifyCustomResumeBegin();
	}

	private void notifyCustomResumeBegin() {
		Intent resumeintent = new Intent(ACTION_RESUME_START);
		mContext.sendBroadcast(resumeintent);
	}
}
