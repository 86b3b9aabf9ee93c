/*
 * Shows its layout until one broadcast arrives. The receiver is registered in onCreate and removed
 * in onDestroy, so it listens only during the activity's life, and the first matching broadcast
 * finishes the activity.
 */
package com.selnelor.android.hiRMService.custom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.selnelor.android.hiRMService.R;

/**
 * Black screen started by FeatureBootVideo on suspend. It closes when FeatureBootVideo reports
 * the end of the boot video with STRBOOTVIDEO_FINISHED.
 */
public class BlackScreenActivity extends Activity {
    private static final String TAG = "HiSTR_BlackScreen";
    /**
     * Only this exact action closes the screen; the receiver's filter lets no other broadcast
     * through.
     */
    private static final String ACTION_STR_BOOTVIDEO_FINISHED = "android.intent.action.STRBOOTVIDEO_FINISHED";

    private BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "boot video finished, close black screen");
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_screen);
        registerReceiver(mFinishReceiver, new IntentFilter(ACTION_STR_BOOTVIDEO_FINISHED));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would leak when the
        // activity goes away.
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }
}
