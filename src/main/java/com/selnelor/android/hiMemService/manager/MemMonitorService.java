/*
 * Runs as a sticky service that drives memory reclaiming from two sources. A polling thread reads
 * free memory, sleeps for a period that shrinks as memory gets scarce, then posts a routine
 * reclaim message. A broadcast receiver posts a process-change message when an app start brings up
 * a new process or the user goes home. Both messages land on one policy HandlerThread that calls
 * LowMemManager.reclaim, so scene work runs one at a time and off the main thread.
 */
package com.selnelor.android.hiMemService.manager;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.selnelor.android.hiMemService.utils.MemUtils;

import java.util.ArrayList;
import java.util.List;

/** This Service guards the whole memory control. */
public class MemMonitorService extends Service {

    private static final String TAG = "HiLowMem";
    private static final boolean DBG = true;

    private static final String START_APP_ACTION = "android.selnelor.startapplications";
    private static final String KILL_APP_ACTION = "android.selnelor.killapplications";

    /** The priority given to the app start receiver. */
    private static final int PRIORITY_MAX = 999;

    private static final int EVENT_PROCESS_CHANGE = 0;
    private static final int EVENT_PROCESS_NO_CHANGE = 1;

    /** the Low Memory Manager. */
    private LowMemManager mMemMrg;
    /** the policy thread. */
    private HandlerThread mPolicyThread;
    private PolicyHandler mHandler;
    /**
     * Stop flag for the monitor loop, set before that thread starts and cleared in onDestroy. It
     * is volatile so the loop sees the change at its next check, which can be up to one sleep
     * period later.
     */
    private volatile boolean running;
    private Context mContext = this;

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        mMemMrg = new LowMemManager();
        mMemMrg.initLowMemConfig();

        // mHandler is assigned a few lines below, and the monitor thread first uses it only after
        // its first sleep of at least 3000 ms.
        Thread pThread = new ProcessMonitorThread();
        running = true;
        pThread.start();

        mPolicyThread = new HandlerThread("PolicyThread");
        mPolicyThread.start();
        mHandler = new PolicyHandler(mPolicyThread.getLooper());

        IntentFilter startIntentFilter = new IntentFilter();
        startIntentFilter.addAction(START_APP_ACTION);
        startIntentFilter.addAction(KILL_APP_ACTION);
        startIntentFilter.setPriority(PRIORITY_MAX); // define the highest
                                                     // receiver priority
        registerReceiver(mAppStartReceiver, startIntentFilter);

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // intent itself carries no work.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mAppStartReceiver);
        mPolicyThread.quitSafely();
        running = false;
        super.onDestroy();
    }

    private class PolicyHandler extends Handler {

        private PolicyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // EVENT_PROCESS_CHANGE, from the receiver, sends scenes down their aggressive path
            // (isCmd true). EVENT_PROCESS_NO_CHANGE, from polling or an ordinary broadcast, takes
            // the lighter path.
            switch (msg.what) {
            case EVENT_PROCESS_CHANGE:
                mMemMrg.reclaim(true, mContext);
                break;
            case EVENT_PROCESS_NO_CHANGE:
                mMemMrg.reclaim(false, mContext);
                break;
            default:
                break;
            }
        }
    }

    private class ProcessMonitorThread extends Thread {

        @Override
        public void run() {
            long availMem = 0;
            long freeMem = 0;
            int sleepTimeout;
            Log.i(TAG, "ProcessMonitorThread start");
            while (running) {
                availMem = MemUtils.getAvailMemory(mContext);
                freeMem = MemUtils.getMemFree();

                Log.d(TAG, "Avail mem : " + availMem);
                if (DBG)
                    Log.d(TAG, "free mem : " + freeMem);

                // the less memory is free, the more often it is checked
                if (freeMem < (MemUtils.TotalMem * 0.07)) {
                    sleepTimeout = 3000;
                } else if (freeMem < (MemUtils.TotalMem * 0.14)) {
                    sleepTimeout = 6000;
                } else {
                    sleepTimeout = 15000;
                }

                // monitor timeout
                try {
                    // An interrupt is only logged; the loop still posts its message and then
                    // rechecks running.
                    Thread.sleep(sleepTimeout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Posted after every sleep whatever the readings were, so a routine reclaim runs
                // about every 3 to 15 seconds while the service is running.
                mHandler.sendEmptyMessage(EVENT_PROCESS_NO_CHANGE);
            }
        }
    }

    private final BroadcastReceiver mAppStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(START_APP_ACTION) ||
                    intent.getAction().equals(KILL_APP_ACTION)) {
                ActivityManager am = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                String start = intent.getStringExtra("startpkg");
                String calling = intent.getStringExtra("callingpackage");
                boolean goHome = intent.getBooleanExtra("gohome", false);
                Log.d(TAG, "Receive starting APP broadcast, start is: " + start + " calling: "
                        + calling + " goHome: " + goHome);

                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                List<String> pName = new ArrayList<String>();

                for (ActivityManager.RunningAppProcessInfo p : processes) {
                    pName.add(p.processName);
                }

                // a new process is being started, or the user goes home
                if ((start != null && !pName.contains(start) && !start.equals(calling))
                        || goHome) {
                    mHandler.sendEmptyMessage(EVENT_PROCESS_CHANGE);
                } else {
                    mHandler.sendEmptyMessage(EVENT_PROCESS_NO_CHANGE);
                }
            }
        }
    };
}
