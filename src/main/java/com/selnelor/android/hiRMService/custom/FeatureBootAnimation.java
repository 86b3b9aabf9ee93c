/*
 * Shows the boot animation while the device resumes from suspend-to-RAM. A receiver registered in
 * the constructor handles the boot-animation broadcast: it turns off backlight and panel power,
 * cancels any pending exit message and restarts the bootanim service. When
 * persist.sys.str.bootanimation is set, ResumeBegin schedules an exit message after a configurable
 * delay. The handler then sets the properties that end the animation. Both callbacks report
 * completion at once, so the animation keeps running after resume is reported as done.
 */
package com.selnelor.android.hiRMService.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.selnelor.android.hiRMService.Feature;
import com.selnelor.android.tvapi.HitvManager;

public class FeatureBootAnimation extends Feature {
    private static final String TAG = "HiSTR_Feature_BootAnimation";
    private static final boolean DBG = true;
    private static final String ACTION_STR_BOOTANIMATION = "android.intent.action.STRBOOTANIMATION"; 
    /**
     * Passed to setPriority so that, for ordered broadcasts, this receiver is placed ahead of
     * receivers with lower priority.
     */
    private static final int PRIORITY_MAX = 999; /*setPriority limit*/
    private static final int BOOTANIMA_SHOW_TIME = 2000;
    private static final int MSG_BOOTANIMA_EXIT = 1;
    /**
     * Assigned in the constructor after registerReceiver. Both the receiver and ResumeBegin
     * dereference it.
     */
    Handler mHandler = null;

    private BroadcastReceiver mBootAnimationRecevier = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            String action = intent.getAction();
            if (DBG) Log.d(TAG, "onReceive: " + intent);
            if (action.equals(ACTION_STR_BOOTANIMATION)){

                /* turn off the LCD */
                HitvManager.getInstance().getPicture().enableBacklight(false);
                /* turn off external power*/
                HitvManager.getInstance().getSystemSetting().enablePowerOnPanel(false);

                // Drops an exit left pending by an earlier resume, so a stale message cannot end
                // the animation that is about to start.
                mHandler.removeMessages(MSG_BOOTANIMA_EXIT);

                /* enable bootanimation */
                SystemProperties.set("service.bootanim.exit", "0");
                // The exit flag is set to 0 before the restart, so the new animation does not quit
                // at once. The handler sets the flag back to 1 when the delay ends.
                SystemProperties.set("sys.str.bootanim.start", "1");
                SystemProperties.set("ctl.restart", "bootanim");
                if (DBG) Log.d(TAG, "start bootanimation");
            }        
        }
    };

    public FeatureBootAnimation(Context context, Feature.TaskCompeletedCallback suspendcallback, Feature.TaskCompeletedCallback resumecallback) {
        super(context, suspendcallback, resumecallback);

        IntentFilter bootanimationFilter = new IntentFilter();
        bootanimationFilter.addAction(ACTION_STR_BOOTANIMATION);
        bootanimationFilter.setPriority(PRIORITY_MAX); 
        // Only senders holding DEVICE_POWER reach this receiver. With a null scheduler, onReceive
        // runs on the main thread.
        context.registerReceiver(mBootAnimationRecevier, bootanimationFilter, android.Manifest.permission.DEVICE_POWER, null);

        // A Handler built without a Looper binds to the calling thread's looper, so the
        // constructor must run on a thread that has one.
        mHandler = new BootAnimationHandler();       
    }

    @Override
    public void SuspendBegin() {
        Log.i(TAG, "SuspendBegin!");
        SuspendCompeleted();
    }

    @Override
    public void ResumeBegin() {
        Log.i(TAG, "ResumeBegin!");
        if (SystemProperties.getBoolean("persist.sys.str.bootanimation", false)) {
            // Delay in milliseconds, 2000 by default. For example, setting the property to 3500
            // keeps the animation on screen 3.5 s after resume.
            int showtime = SystemProperties.getInt("persist.sys.str.bootanimation.showtime", BOOTANIMA_SHOW_TIME);
            Message msg = mHandler.obtainMessage(MSG_BOOTANIMA_EXIT);
            // Asynchronous messages are not held back by sync barriers in the looper queue, so the
            // exit is not delayed by them.
            msg.setAsynchronous(true);
            Log.i(TAG, "ResumeBegin: send msg MSG_BOOTANIMA_EXIT with delay:"+ showtime +"ms");
            mHandler.sendMessageDelayed(msg, showtime);
        } 
        ResumeCompeleted();
    }

    private class BootAnimationHandler extends Handler {
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_BOOTANIMA_EXIT:
                    if (DBG) Log.d(TAG, "MSG_BOOTANIMA_EXIT");
                    // Setting the exit flag to 1 is the signal the animation watches for. The
                    // start flag goes back to 0 so the next broadcast starts cleanly.
                    SystemProperties.set("service.bootanim.exit", "1");
                    SystemProperties.set("sys.str.bootanim.start", "0");
                    break;
                default: 
                    break;
            }
        }
    }

}
