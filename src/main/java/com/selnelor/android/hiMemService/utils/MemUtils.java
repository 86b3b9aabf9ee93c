/*
 * Static helpers shared by the scenes and the service. They read memory figures in MB from
 * /proc/meminfo, the activity service and dumpsys output, steer reclaiming through system
 * properties, and force-stop running processes whose names are missing from a white list loaded
 * from XML. TotalMem is read once at class load, and every threshold elsewhere is a fraction of
 * it. The white list and the last cache limit are static and last as long as the process.
 */
package com.selnelor.android.hiMemService.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class MemUtils {

    private static final String TAG = "HiLowMem";
    private static final boolean DBG = true;

    /**
     * Last limit written to pstcachedKBytes, which lets recAppCache skip an unchanged write. It is
     * never read back from the property, so a value set elsewhere goes unseen.
     */
    private static String mCurLimitCache = "";
    private static final String XML_WHITE_APPS_FILE = "/system/etc/white_app.xml";
    /**
     * Filled lazily from XML_WHITE_APPS_FILE and never cleared; readWhiteList adds only names not
     * already present.
     */
    private static ArrayList<String> whiteList = new ArrayList<String>();

    /**
     * Computed once at class load, in MB. If /proc/meminfo cannot be read it stays 0, and every
     * percentage threshold then becomes 0.
     */
    public static final long TotalMem = getTotalMem();

    /**
     * the method of getting system available memory.
     * @param context the context for operate the Activity system service;
     * @return available memory of current system in MB level;
     */
    public static long getAvailMemory(Context context){
        // get memory infomation
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(outInfo);
        // MB level
        long availMem = outInfo.availMem / 1024 / 1024;
        return availMem;
    }

    /** get current free memory. */
    public static long getMemFree() {
        final String memInfoPath = "/proc/meminfo";
        String memFree = "";
        long memory = 0;
        try {
            FileReader fr = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fr, 8192);
            String readTemp;
            // Keeps the last line containing MemFree. A line "MemFree: 204800 kB" yields "204800
            // kB", and 204800 / 1024 gives 200 MB.
            while ((readTemp = reader.readLine()) != null) {
                if (readTemp.contains("MemFree")) {
                    memFree = readTemp.split(":")[1].trim();
                }
            }
            reader.close();
            // If no MemFree line was found, Long.parseLong throws NumberFormatException, which
            // only reaches the caller, since just IOException is caught. An IOException leaves the
            // result at 0.
            memory = Long.parseLong(memFree.split(" ")[0].trim()) / 1024;
            if (DBG) Log.d(TAG, "getMemFree free : " + memory + "M");
        } catch (IOException e) {
            Log.e(TAG,"getMemFree  IOException: " + e.getMessage());
        }
        return memory;
    }

    public static long getAppCachePss() {
        String cachedKb = null;
        String cachedPss = null;
        long cache = 0;
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec("dumpsys meminfo");
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(proc.getInputStream()));
            String line = null;
            while ((line = in.readLine()) != null) {
                // Keeps the text before the colon on the last line containing Cached, so the value
                // must come before the colon and end in K.
                if (line.contains("Cached")) {
                    cachedPss = line.split(":")[0].trim();
                }
            }
            in.close();
            if (proc.waitFor() != 0) {
                Log.e(TAG, "exit value = " + proc.exitValue());
            }

            if (cachedPss != null) {
                cachedKb = cachedPss.split("K")[0].trim();
                // DecimalFormat uses the default locale, so grouping separators are accepted:
                // 1,234,567 parses to 1234567, and dividing by 1024 gives 1205 MB. No matching
                // line, or any caught error, returns 0.
                cache = new DecimalFormat().parse(cachedKb).longValue() / 1024;
            }
        } catch (IOException e) {
            Log.e(TAG,"getAppCachePss  IOException: " + e.getMessage());
        } catch (InterruptedException e) {
            Log.e(TAG, "InterruptedException : " + e.getMessage());
        } catch (ParseException e) {
            Log.e(TAG, "ParseException :" + e.getMessage());
        } finally {
            if (proc != null)
                proc.destroy();
        }
        if (DBG) Log.d(TAG, "getAppCachePss cache : " + cache + "M");
        return cache;
    }

    /**
     * Same parsing as getMemFree, but for MemTotal. It runs during class initialization, so an
     * uncaught exception here surfaces as ExceptionInInitializerError on first use of MemUtils.
     */
    private static long getTotalMem () {
        final String memInfoPath = "/proc/meminfo";
        String memTotal = "";
        long memory = 0;
        try {
            FileReader fr = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fr, 8192);
            String readTemp;
            while ((readTemp = reader.readLine()) != null) {
                if (readTemp.contains("MemTotal")) {
                    memTotal = readTemp.split(":")[1].trim();
                }
            }
            reader.close();
            memory = Long.parseLong(memTotal.split(" ")[0].trim()) / 1024;
            Log.i(TAG, "MemTotal: " + memory + "M");
        } catch (IOException e) {
            Log.e(TAG,"getTotalMem  IOException: " + e.getMessage());
        }
        return memory;
    }

    public static void recAppCache(String limitCache) {
        // The enable flag is written on every call. The KB limit is written only when it differs
        // from the last one this process set, and a null limit writes only the flag.
        SystemProperties.set("persist.sys.lm.pstcached", "true");
        if (limitCache != null && !mCurLimitCache.equals(limitCache)) {
            if (DBG) Log.d(TAG, "recAppCache limitCache : " + limitCache);
            SystemProperties.set("persist.sys.lm.pstcachedKBytes", limitCache);
            mCurLimitCache = limitCache;
        }
    }

    public static void doDropCache() {
        SystemProperties.set("sys.str.drop_caches", "1");
    }

    public static ArrayList<String> readWhiteList() {
        try {
            // Each call reparses the whole file and merges into the shared static list. It returns
            // that same list object, so callers see later additions.
            InputStream inStream = new FileInputStream(new File(XML_WHITE_APPS_FILE));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inStream, "utf-8");

            int eventType = parser.getEventType();
            String app_name;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Tag names match case-insensitively, only the name attribute of app tags
                        // is used, and empty names are skipped.
                        if (parser.getName().equalsIgnoreCase("app")) {
                            app_name = parser.getAttributeValue(null,"name");
                            if(!app_name.isEmpty() && !whiteList.contains(app_name)) {
                                whiteList.add(app_name);
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            // On a parse or I/O error, names added before the failure stay in the list.
            inStream.close();
        } catch (IOException e) {
            Log.e(TAG, "readWhiteList  IOException: " + e.getMessage());
        } catch (XmlPullParserException e) {
            Log.e(TAG, "XmlPullParserException: " + e.getMessage());
        }
        Log.d(TAG, "readWhiteList black_app_num : " + whiteList.size() + ", AppList : " + whiteList.toString());
        return whiteList;
    }

    public static boolean isMonkeyRunning() {
        return ActivityManager.isUserAMonkey();
    }

    public static void killAllProcessByWhiteList(Context context) {
        // An empty list triggers a reload, so a file with no usable entries is reread on every
        // call.
        if(whiteList.size() == 0) {
            MemUtils.readWhiteList();
        }
        Log.e(TAG, "whiteList:" + whiteList.size());
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo p : processes) {
            String ps = p.processName;
            // Matching is by exact process name, and that same name is passed to forceStopPackage
            // as the package to stop.
            if(whiteList.indexOf(ps) == -1) {
                am.forceStopPackage(p.processName);
            }
        }
    }


}
