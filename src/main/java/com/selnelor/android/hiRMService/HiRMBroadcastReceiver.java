/*
 * Reacts to three system broadcasts. On boot it starts HiRMService and MhlService, plus
 * MemMonitorService when persist.sys.lm.memcontrol is "true". On a shutdown that is not flagged as
 * a multi-user logout, it calls shutdown on HitvManager's system settings. On low storage it sends
 * one DEVICE_STORAGE_LOW message to the handler that HiRMService registers through
 * setBroadcastHandler.
 */
package com.selnelor.android.hiRMService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.selnelor.android.tvapi.HitvManager;

public class HiRMBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "HiSTR_RMBroadcastReceiver";
    private static final boolean DBG = true;
    public static final int DEVICE_STORAGE_LOW = 1;
    /**
     * Static, so the flag lasts as long as the process. Only the first low-storage broadcast in a
     * process can reach the handler, and later ones return early.
     */
    private static boolean LOW_DEVICE_STORAGE_NOTIFIED = false;
    /**
     * Set from HiRMService.onCreate and read on each low-storage broadcast. It stays null until
     * the service has been created.
     */
    private static HiRMService.BroadcastHandler mHandler = null;
    
    public static void setBroadcastHandler(HiRMService.BroadcastHandler handler) {
    	mHandler = handler;
    }
    
    public void onReceive( Context context, Intent intent ) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            context.startService(new Intent(context, HiRMService.class));
        	Intent mhlservice = new Intent(Intent.ACTION_RUN);
            mhlservice.setClass(context,com.selnelor.android.mhl.MhlService.class);
            mhlservice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(mhlservice);
            
            String flagValue = SystemProperties.get("persist.sys.lm.memcontrol", "false");
        	if ("true".equals(flagValue)) {
        		Intent memservice = new Intent(Intent.ACTION_RUN);
    			memservice.setClass(context,com.selnelor.android.hiMemService.manager.MemMonitorService.class);
    			memservice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			context.startService(memservice);
        	}
        }
        else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
        	// Defaults to false, so a shutdown broadcast without the "multiuser" extra is treated
        	// as a real shutdown.
        	boolean mMultiUser = intent.getBooleanExtra("multiuser", false);
        	if (!mMultiUser) {
        		Log.d(TAG, "system will shutdown");
        		HitvManager.getInstance().getSystemSetting().shutdown();
        	} else {
        		Log.d(TAG, "user logout is detected - do nothing");
        	}  	
        }
        else if (intent.getAction().equals(Intent.ACTION_DEVICE_STORAGE_LOW)) {
        	Log.d(TAG, "system has low storage memory!");
        	if (LOW_DEVICE_STORAGE_NOTIFIED == true) {
        		return;
        	} else {
        		LOW_DEVICE_STORAGE_NOTIFIED = true;
        	}
 
        	// The notified flag is set before this null check. A low-storage broadcast that
        	// arrives before a handler is registered shows no dialog and also stops every later
        	// broadcast in the process from showing one.
        	if (mHandler != null) {
        		Message msg = Message.obtain();
        		msg.what = DEVICE_STORAGE_LOW;
        		mHandler.sendMessage(msg);
        	}
        }
    }
}
