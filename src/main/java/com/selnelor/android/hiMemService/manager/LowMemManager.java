/*
 * Holds an ordered list of scenes and, on each reclaim request, delegates to the first scene whose
 * identify check passes, falling back to the first entry. initLowMemConfig runs once at service
 * start: it reads the low-memory system properties, then requests a cache drop.
 */
package com.selnelor.android.hiMemService.manager;

import android.content.Context;
import android.os.SystemProperties;

import com.selnelor.android.hiMemService.IScene;
import com.selnelor.android.hiMemService.scene.MediaScene;
import com.selnelor.android.hiMemService.scene.MonkeyScene;
import com.selnelor.android.hiMemService.scene.NormalScene;
import com.selnelor.android.hiMemService.scene.TestScene;
import com.selnelor.android.hiMemService.utils.MemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * LowMemManager reads the low memory config and hands memory reclaiming
 * to the scene that matches the current state.
 */
public class LowMemManager {

    private static final String TAG = "HiLowMem";

    private List<IScene> mScenes;

    public LowMemManager(){
        // Order matters: index 0 is the fallback and is never asked to identify, and the rest are
        // tried in list order, so a media match wins over a monkey match.
        mScenes = new ArrayList<IScene>();
        mScenes.add(new NormalScene());
        mScenes.add(new MediaScene());
        mScenes.add(new MonkeyScene());
        mScenes.add(new TestScene());
    }

    /** init low memory config */
    public void initLowMemConfig() {
        boolean hasLowRamStr = "true".equals(SystemProperties.get("ro.config.low_ram", "false"));
        boolean hasFgWhitlist = "true".equals(SystemProperties.get("persist.sys.lm.whitelist", "false"));
        boolean hasBsvcDownGrading =  "true".equals(SystemProperties.get("persist.sys.lm.bservice_enable", "false"));
        boolean hasPstcached = "true".equals(SystemProperties.get("persist.sys.lm.pstcached", "false"));
        // Long.parseLong throws NumberFormatException if the property holds a non-number, and
        // nothing here catches it.
        long cached = Long.parseLong(SystemProperties.get("persist.sys.lm.pstcachedKBytes", "18432")); // 18M
        MemUtils.doDropCache();
    }

    /** Lets the first matching scene reclaim; the normal scene is the fallback. */
    public void reclaim(boolean isCmd, Context context) {
        // Serializes reclaims on this manager, so one scene finishes its property writes and
        // process kills before another starts.
        synchronized (this) {
            for(int i = 1; i < mScenes.size(); i++)
                if(mScenes.get(i).identify()) {
                    mScenes.get(i).reclaim(isCmd, context);
                    return;
                }
            mScenes.get(0).reclaim(isCmd, context);
            return;
        }
	}
}
