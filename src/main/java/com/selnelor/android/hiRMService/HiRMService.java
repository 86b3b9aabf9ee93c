/*
 * Runs the STR suspend and resume cycle on screen-off and screen-on broadcasts by driving a list
 * of Feature instances built from an XML asset. On screen off it loads the feature count into
 * mSuspendingCount, takes a wake lock and starts each feature's suspend. Each completion callback
 * decrements that count, and at zero the callback may drop caches and then releases the lock.
 * Screen on does the same with mResumingCount; the last resume callback closes the input block and
 * runs an init script. onCreate also starts a PerformanceThread and installs the handler that
 * shows the low-storage dialog for HiRMBroadcastReceiver.
 */
package com.selnelor.android.hiRMService;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.selnelor.android.hiRMService.util.Util;
import com.selnelor.android.tvapi.HitvManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HiRMService extends Service {

    private static final String TAG = "HiSTR_RMService";
    private static final boolean DBG = true;
    /**
     * Intent-filter priority that onCreate gives to mPowerReceiver.
     */
    private static final int PRIORITY_MAX = 999;
    private PowerManager.WakeLock wakeLock = null;

    private List<Feature> mFeatureList = new ArrayList<Feature>();
    /**
     * Suspend callbacks still outstanding. Screen off sets it to the list size, and each callback
     * subtracts one. The checks use <= 0, so a feature that reports twice cannot leave the lock
     * held.
     */
    private int mSuspendingCount = 0;
    /**
     * Resume callbacks still outstanding. Screen on sets it to the list size, and each resume
     * callback subtracts one.
     */
    private int mResumingCount = 0;
    /**
     * Becomes true only when the posted parse task in initFeature ends. Both screen paths poll it
     * before they call any feature.
     */
    private boolean mFeatureInited = false;
    private Context mContext = this;
    private Handler mHandler = new Handler();
    /**
     * Static count of non-skipped screen-off passes, used only in log lines.
     */
    private static int mStrCount = 0;

    private PerformanceThread mThread;

    /**
     * Passed to every feature's constructor and always returns false. When the count reaches zero,
     * caches are dropped first if Util reports low free memory. releaseLock then frees the wake
     * lock and writes persist.sys.suspend as "0". Example: with three features, the third callback
     * takes the count from 1 to 0 and finishes the pass.
     */
    private Feature.TaskCompeletedCallback SuspendCompeletedCallback = new Feature.TaskCompeletedCallback() {
        @Override
        public boolean compelete(String lockTag) {
            Log.d(TAG, "feature compelete suspend:" + lockTag);
            /* here we will make sure all features has went to suspend. */
            mSuspendingCount--;

            if (mSuspendingCount <= 0) {
                Log.i(TAG, "all features suspend compelete");
                // drop cache if mem is too low.
                if (Util.isLowMemFree() == true) {
                    Log.w(TAG, "MemFree is too low now! will drop cache...");
                    Util.setDropCache();
                }
                releaseLock();
                Log.i(TAG, "STR suspend finish!");
            }
            return false;
        }
    };

    /**
     * At zero, the input block is closed through Util and init.str.sh is started with
     * Runtime.exec. The process is not waited on, and an IOException from exec is only logged.
     */
    private Feature.TaskCompeletedCallback ResumeCompeletedCallback = new Feature.TaskCompeletedCallback() {
        @Override
        public boolean compelete(String lockTag) {
            Log.d(TAG, "feature compelete resume:" + lockTag);
            /* here we will make sure all features has went to resume. */
            mResumingCount--;

            if (mResumingCount <= 0) {
                Log.i(TAG, "all features resume compelete");
                // close the input block
                Util.closeInputBlock(mContext);
                // run the STR init script
                String execCommand = "init.str.sh";
                Runtime runtime = Runtime.getRuntime();
                try {
                    runtime.exec(execCommand);
                } catch (IOException e) {
                    Log.e(TAG, "IOException:" + e);
                }
                Log.i(TAG, "STR resume finish!");
            }
            return false;
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy. Only screen-off and screen-on actions
     * are handled, and both first check skipStr.
     */
    private final BroadcastReceiver mPowerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                // When STR is skipped, the wake lock is taken here and released by the matching
                // ACTION_SCREEN_ON skip path, or else when the next suspend completes. No feature
                // is suspended.
                if (skipStr()) {
                    Log.w(TAG, "Skip. Do nothing when ACTION_SCREEN_OFF!");
                    acquireWakeLock();
                    SystemProperties.set("sys.ddr.ir.inputBlock", "false");
                    return;
                }
                // Counted only on the non-skipped path, so skipped passes leave the number in the
                // logs unchanged.
                mStrCount++;
                Log.i(TAG, "\n----- STR suspend count = " + mStrCount + " -----");
                Log.i(TAG, "onReceive:ACTION_SCREEN_OFF. STR suspend begin...");
                HitvManager mTVManager = HitvManager.getInstance();
                mTVManager.getPicture().enableBacklight(false);

                // The count is taken from the list size now. With an empty list it is 0, so no
                // wake lock is taken and no suspend callback follows.
                mSuspendingCount = mFeatureList.size();
                if (mSuspendingCount > 0)
                    acquireWakeLock();

                Util.setSuspendingTag();

                while (mFeatureInited == false) {
                    try {
                        Log.e(TAG, "Feature not init When Suspend!");
                        Thread.currentThread().sleep(5);
                    } catch (InterruptedException e) {
                        Log.e(TAG, "InterruptedException:" + e);
                    }
                }

                // Features start in list order, which is their order in FeatureConfig.xml. The
                // count was set before this loop, so a feature that calls back from inside
                // SuspendBegin still counts down from the full total.
                for (Feature f : mFeatureList) {
                    Log.i(TAG, "start feature suspend:" + f.mLockTag);
                    f.SuspendBegin();
                }

                // Written as "0" as soon as every feature has been started, not when they finish.
                // releaseLock writes it again after the last callback.
                SystemProperties.set("persist.sys.suspend", "0");
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                // releaseLock acts only when mSuspendingCount <= 0. A skipped screen-on during an
                // unfinished suspend therefore leaves the lock for the last suspend callback to
                // release.
                if (skipStr()) {
                    Log.w(TAG, "Skip. Do nothing when ACTION_SCREEN_ON!");
                    releaseLock();
                    SystemProperties.set("sys.ddr.ir.inputBlock", "false");
                    return;
                }
                Log.i(TAG, "\n----- STR resume count = " + mStrCount + " -----");
                Log.i(TAG, "onReceive: ACTION_SCREEN_ON. STR resume begin...");

                // Resume takes no wake lock. The count is set before any feature is started, for
                // the same reason as on suspend.
                mResumingCount = mFeatureList.size();

                // Polls every 5 ms until the parse task has run. An interruption is only logged,
                // and polling continues.
                while (mFeatureInited == false) {
                    try {
                        Log.e(TAG, "Feature not init When Resume!");
                        Thread.currentThread().sleep(5);
                    } catch (InterruptedException e) {
                        Log.e(TAG, "InterruptedException:" + e);
                    }
                }

                for (Feature f : mFeatureList) {
                    Log.i(TAG, "start feature resume:" + f.mLockTag);
                    f.ResumeBegin();
                }
            }
        }
    };

    /**
     * Returns true when any of these holds: the injected-power-key property is "true", a running
     * process name contains "com.android.cts", or ro.config.build.name is empty. The process match
     * returns at once. The other two tests only set bSkip, so both are always evaluated. Example:
     * if the key is injected and the build name is set, the process scan finds no match and the
     * method returns true.
     */
    private boolean skipStr() {
        boolean bSkip = false;

        if (SystemProperties.get("service.input.inject_power_key").equals("true")) {
            Log.d(TAG, "Power key is injected from adb.");
            bSkip = true;
        }

        // Do not enter STR when CTS is running.
        ActivityManager am = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
        for (Iterator<ActivityManager.RunningAppProcessInfo> procIterator = apps.iterator(); procIterator.hasNext();) {
            ActivityManager.RunningAppProcessInfo proc = procIterator.next();
            if (proc.processName.contains("com.android.cts")) {
                return true;
            }
        }

        // Do not enter STR in pure-android mode.
        if (SystemProperties.get("ro.config.build.name").isEmpty() == true) {
            Log.d(TAG, "It's in pure-android mode.");
            bSkip = true;
        }

        return bSkip;
    }

    /**
     * Parsing is posted to mHandler, so it runs after onCreate returns. Each <feature name="...">
     * tag becomes one instance, in document order. mFeatureInited is set even after a parse error,
     * keeping the features added so far, and with no features if the asset cannot be opened.
     */
    private void initFeature() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read as a classpath resource through the service class, not through the
                // AssetManager. A null stream skips parsing, but the init flag is still set below.
                InputStream is = mContext.getClass().getResourceAsStream("/assets/FeatureConfig.xml");
                if (is != null) {
                    try {
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        XmlPullParser mFeatureParser = factory.newPullParser();
                        mFeatureParser.setInput(is, "utf-8");
                        int eventType = mFeatureParser.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                if (mFeatureList == null)
                                    mFeatureList = new ArrayList<Feature>();

                                break;
                            case XmlPullParser.START_TAG:
                                String tagName = mFeatureParser.getName();
                                if (tagName.equals("feature")) {
                                    // Reads the name attribute with an empty namespace. Its value
                                    // must be a fully qualified class name for addFeature.
                                    String featureName = mFeatureParser.getAttributeValue("", "name");

                                    addFeature(featureName);
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                break;
                            default:
                                break;
                            }
                            eventType = mFeatureParser.next();
                        }
                    } catch (XmlPullParserException e) {
                        Log.e(TAG, "XmlPullParserException:" + e);
                    } catch (IOException e) {
                        Log.e(TAG, "IOException:" + e);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                Log.e(TAG, "close FeatureConfig.xml failed!");
                            }
                        }
                        Log.d(TAG, "close FeatureConfig.xml");
                    }
                }
                mFeatureInited = true;
            }
        });
    }

    /**
     * Loads the named class by reflection and constructs it with (Context, suspend callback,
     * resume callback). getParameterAnnotations().length equals the parameter count, so the last
     * public constructor with at least one parameter is chosen. If every public constructor takes
     * no parameters, getConstructor(null) returns the no-arg one, and the three-argument
     * newInstance throws IllegalArgumentException. Objects that are not a Feature are dropped.
     * Each listed reflective failure is logged, and that feature is left out.
     */
    private void addFeature(String featureName) {
        try {
            Class<?> featureClass = Class.forName(featureName);
            if (featureClass != null) {
                Constructor<?> paramConstructor = null;
                Constructor<?>[] constructors = featureClass.getConstructors();
                for (int i = 0; i < constructors.length; i++) {
                    int len = constructors[i].getParameterAnnotations().length;
                    if (len > 0) {
                        paramConstructor = constructors[i];
                    }
                }
                Constructor<?> constructor = featureClass.getConstructor(paramConstructor != null ? paramConstructor.getParameterTypes() : null);
                Object instance = constructor.newInstance(mContext, SuspendCompeletedCallback, ResumeCompeletedCallback);
                if (instance instanceof Feature) {
                    mFeatureList.add((Feature) instance);
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException:" + e);
        } catch (InstantiationException e) {
            Log.e(TAG, "InstantiationException:" + e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException:" + e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "InvocationTargetException:" + e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "NoSuchMethodException:" + e);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException:" + e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");

        // This only posts the parse. Features load after onCreate returns, on the thread that owns
        // mHandler.
        initFeature();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(4096, getClass().getCanonicalName());
        wakeLock.setReferenceCounted(false);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.setPriority(PRIORITY_MAX);
        // With no Handler argument, onReceive runs on the service's main thread, the same thread
        // that runs the posted parse.
        registerReceiver(mPowerReceiver, filter);

        if (SystemProperties.getBoolean("sys.ddr.ir.resume", false) == true)
            SystemProperties.set("sys.ddr.ir.resume", "false");

        if (SystemProperties.getBoolean("persist.sys.str.bootanimation", false)) {
            Log.d(TAG, "Set STR boot with animation.");
            Util.setStrBootanimation();
        }

        // mark the TV user setup as complete
        Settings.Secure.putInt(mContext.getContentResolver(), "tv_user_setup_complete", 1);
        Log.d(TAG, "SMART fix: do not set user_setup_completed to launch OOBE");

        // close the input block
        Util.closeInputBlock(mContext);
        SystemProperties.set("sys.ddr.init.compeleted", "true");

        // Handler() binds to the looper of the thread running onCreate, so the dialog is built on
        // that thread. HiRMBroadcastReceiver keeps the handler in a static field.
        HiRMBroadcastReceiver.setBroadcastHandler(new BroadcastHandler());

        // Runs until onDestroy calls setStop.
        mThread = new PerformanceThread(mContext);
        mThread.start();
        super.onCreate();
    };

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    };

    @Override
    public void onDestroy() {
        // setStop only sets a flag, so the thread exits after its current sleep, up to about a
        // second later.
        if (mThread != null)
            mThread.setStop();
        unregisterReceiver(mPowerReceiver);
        // Released here whatever the suspend count, because no callback can reach the service
        // after it is destroyed.
        if (wakeLock.isHeld())
            wakeLock.release();
        super.onDestroy();
        SystemProperties.set("persist.sys.suspend", "0");
    };

    private void acquireWakeLock() {
        // The wake lock is not reference counted, so the one release in releaseLock frees it
        // however often it was acquired.
        synchronized (wakeLock) {
            Log.d(TAG, "acquireWakeLock");
            wakeLock.acquire();
        }
    }

    /**
     * Does nothing while any suspend callback is outstanding. Example: with three features and two
     * callbacks received, the count is 1, so the lock and the property are left untouched. The
     * source-id lookup runs only for the log line.
     */
    private void releaseLock() {
        if (mSuspendingCount <= 0) {
            synchronized (wakeLock) {
                if (wakeLock.isHeld()) {
                    if (DBG)
                        Log.d(TAG, "releaseWakeLock, the last sourceID is " + HitvManager.getInstance().getSourceManager().getCurSourceId(0));
                    wakeLock.release();
                    if (DBG)
                        Log.d(TAG, "releaseWakeLock complete");
                }
            }
            SystemProperties.set("persist.sys.suspend", "0");
        }
    }

    /**
     * Handles only DEVICE_STORAGE_LOW. It shows a non-cancelable dialog: confirm just dismisses
     * it, and clean storage opens the application management settings.
     */
    public class BroadcastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HiRMBroadcastReceiver.DEVICE_STORAGE_LOW: {
            	AlertDialog dialog = new AlertDialog.Builder(HiRMService.this)
                					   .setTitle(R.string.low_storage_title)
                					   .setMessage(R.string.low_storage_msg)
                					   .setCancelable(false)
                					   .setPositiveButton(R.string.confirm, 
                									      new DialogInterface.OnClickListener() {
                						  @Override
                						  public void onClick(DialogInterface dialog, int which) {
                							  dialog.dismiss();
                						  }
                					   })
                					   .setNegativeButton(R.string.clean_storage, 
                					  new DialogInterface.OnClickListener() {
                						  @Override
                						  public void onClick(DialogInterface dialog, int which) {
                							  Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                						      // Required because the activity is started from a
                						      // Service context, which has no task of its own.
                						      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                						      startActivity(intent);
                						      dialog.dismiss();
                					  	  }
                					   })
                					   .create();
            	// A Service has no activity window, so the dialog is typed as a system alert
            	// window. That needs the system-alert-window permission.
            	dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            	dialog.show();
            	break;
            }
            default:
                break;
            }
        }
    }
}
