/*
 * Before suspend-to-RAM, stops running apps and restarts native services, driven by
 * /assets/AppConfig.xml. The constructor starts a thread that parses the file into an apk list
 * (packages to keep) and a native list (services to restart), then sets mAppInited. killApk waits
 * on that flag, so SuspendBegin blocks until parsing ends. Each running process is then kept or
 * force-stopped according to its flags, the TV_HOME launchers, live-wallpaper status and the apk
 * list. Afterwards every listed native service is restarted through ctl.restart.
 */
package com.selnelor.android.hiRMService.custom;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemProperties;
import android.util.Log;

import com.selnelor.android.hiRMService.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FeatureClearapp extends Feature  {

    private static final String TAG = "HiSTR_Feature_Clearapp";
    private static final boolean DBG = true;

    /**
     * Package names from apk elements. Both lists stay null when the asset is missing.
     */
    private List<String> mApkList = null;
    private List<String> mNativeList = null;
    /**
     * Volatile so killApk's loop sees the parser thread's write. It is set after the run whether
     * the asset is missing or an XML or IO error was caught.
     */
    private volatile boolean mAppInited = false;

    public FeatureClearapp(Context context, Feature.TaskCompeletedCallback suspendcallback, Feature.TaskCompeletedCallback resumecallback) {
        super(context, suspendcallback, resumecallback);
        initAppList();
    }

    @Override
    public void SuspendBegin() {
        Log.i(TAG, "SuspendBegin!");
        killApk();
        restartNativeServer();
        SuspendCompeleted();
    }

    @Override
    public void ResumeBegin() {
        Log.i(TAG, "ResumeBegin!");
        ResumeCompeleted();
    }

    private void initAppList() {
        new Thread() {
            public void run() {
                // Looked up as a classpath resource of the context's class, not through
                // AssetManager.
                InputStream is = mContext.getClass().getResourceAsStream("/assets/AppConfig.xml");
                if (is != null) {
                    try {
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        XmlPullParser mAppParser = factory.newPullParser();
                        mAppParser.setInput(is, "utf-8");
                        for (int eventType = mAppParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = mAppParser.next()) {
                            switch (eventType) {
                                case XmlPullParser.START_DOCUMENT:
                                    // The lists are created at document start. If parsing fails
                                    // partway, the entries read so far stay in them.
                                    if (mApkList == null || mNativeList == null) {
                                        mApkList = new ArrayList<String>();
                                        mNativeList = new ArrayList<String>();
                                    }
                                    break;
                                case XmlPullParser.START_TAG:
                                    String tagName = mAppParser.getName();
                                    if (tagName.equals("apk")) {
                                        // The name attribute is read with an empty namespace. An
                                        // element without it adds a null entry.
                                        String pkgName = mAppParser.getAttributeValue("", "name");
                                        mApkList.add(pkgName);
                                    } else if (tagName.equals("native")) {
                                        String nativeName = mAppParser.getAttributeValue("", "name");
                                        mNativeList.add(nativeName);
                                   }
                                   break;
                            }
                        }
                    } catch (XmlPullParserException e) {
                        Log.e(TAG, "XmlPullParserException:"+e);
                    } catch (IOException e) {
                        Log.e(TAG, "IOException:"+e);
                    } finally {
                        if (null != is) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                Log.e(TAG, "close AppConfig.xml failed!");
                            }
                        }
                        Log.d(TAG, "close AppConfig.xml");
                    }
                    if (DBG) {
                        Log.d(TAG, "mApkList:" + mApkList + "mNativeList:" + mNativeList); 
                    }
                }
                mAppInited = true;
            }
        }.start();
    }

    private void killApk() {
        // Sleeps 5 ms per check on the thread that called SuspendBegin, until the parser thread
        // finishes.
        while ( mAppInited == false ) {
            try {
                Log.d(TAG, "ApkList not init When kill apk!");
                Thread.currentThread().sleep(5);
            } catch (InterruptedException e) {
                Log.e(TAG, "InterruptedException:"+e);
            }
        }

        PackageManager packageManager = mContext.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory("android.intent.category.TV_HOME");
        // TV_HOME launchers. Their packages are spared below when a process has flags equal to 4.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);

        ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo actRSI;
        int isDefaultApk = 0;
        String pkName;  
        if (null != processes) {
            for(int j=0; j<processes.size(); j++) {
                actRSI = processes.get(j);
                // Processes whose flags include the bit value 2 are skipped entirely.
                if ((actRSI.flags & 2) == 0) {
                    // For flags other than exactly 4, the process name is treated as a package and
                    // force-stopped unless it is a live wallpaper or listed in the apk list.
                    if ((actRSI.flags != 4) && (!isLiveWallPaper(actRSI.processName)  && !isApkInWhiteList(actRSI.processName))) {
                        if (DBG) Log.d(TAG, "Will Stop ThirdApk: " + actRSI.processName);
                        am.forceStopPackage(actRSI.processName);
                    } 
                    // For flags exactly 4, the apk list is not consulted: only TV_HOME launchers
                    // and live wallpapers survive. A process with flags 4 that is in the apk list
                    // but is not a launcher is still stopped.
                    if (actRSI.flags == 4) {
                        isDefaultApk = 0;
                        for(int s=0; s<apps.size(); s++) {
                            pkName = apps.get(s).activityInfo.applicationInfo.packageName;
                            if (actRSI.processName.equals(pkName)) {
                                isDefaultApk = 1;
                                break;
                            }
                        }
                        if (1==isDefaultApk)
                            continue;
                        if (!isLiveWallPaper(actRSI.processName)) {
                            if (DBG) Log.d(TAG, "Will Stop :" + actRSI.processName);
                            am.forceStopPackage(actRSI.processName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match against the parsed apk list. A null list means nothing is kept.
     */
    private boolean isApkInWhiteList(String processName) {
        if (null == mApkList)
            return false;
        Iterator<String> iterator = mApkList.iterator();
        String apk;
        while (iterator.hasNext()) {
            apk = iterator.next();
            if (processName.equals(apk))
                return true; 
        }
        return false;
    }

    private boolean isLiveWallPaper(String pkgName) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // GET_CONFIGURATIONS fills reqFeatures. A process name that is not a package throws
            // NameNotFoundException and is counted as not a wallpaper.
            PackageInfo appInfo = pm.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS);

            if (appInfo.reqFeatures != null) {
                for (int i=0; i<appInfo.reqFeatures.length; i++) {
                    if (PackageManager.FEATURE_LIVE_WALLPAPER.equals(appInfo.reqFeatures[i].name))
                        return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "can't find package:" + pkgName);
        }

        return false;
    }

    /**
     * Restarts every listed service in file order. With a null list, nothing is restarted.
     */
    private void restartNativeServer() {
        if (null == mNativeList)
            return;
        Iterator<String> iterator = mNativeList.iterator();
        String server;
        while (iterator.hasNext()) {
            server = iterator.next();
            SystemProperties.set("ctl.restart", server);
        }
    }

}
