/*
 * Reclaims memory with the same free-memory bands as MediaScene, and recognizes source id 13 with
 * signal status 1.
 */
package com.selnelor.android.hiMemService.scene;

import android.content.Context;
import android.util.Log;

import com.selnelor.android.hiMemService.IScene;
import com.selnelor.android.hiMemService.utils.MemUtils;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.SourceManager;

public class NormalScene implements IScene {
    private static final String TAG = "HiLowMem";
    private static final boolean DBG = true;

    /**
     * LowMemManager never calls this, because its loop starts after index 0. This scene is reached
     * as the fallback whenever no other scene matches.
     */
    @Override
    public boolean identify() {
        return isNormal();
    }

    private boolean isNormal() {
        SourceManager sourceManager = HitvManager.getInstance().getSourceManager();

        if(sourceManager.getCurSourceId(0) == 13
            && sourceManager.getSignalStatus() == 1) {
            if(DBG) Log.d(TAG, "Current is NormalScene");
            return true;
        }
        return false;
    }

    @Override
    public void reclaim(boolean isCmd, Context context) {
        long freeMem = MemUtils.getMemFree();
        if(DBG) Log.d(TAG, "NormalScene reclaim, isChange: " + isCmd);
        // Every band but the top one drops caches before lowering the limit. A freeMem exactly at
        // 5% or 14% of TotalMem falls in the middle band.
        if(isCmd) {
            if(freeMem < (MemUtils.TotalMem * 0.05)) {
                MemUtils.killAllProcessByWhiteList(context);
                MemUtils.doDropCache();
                MemUtils.recAppCache("5120"); // 5M
            } else if(freeMem >= (MemUtils.TotalMem * 0.05) && freeMem <= (MemUtils.TotalMem * 0.14)) {
                MemUtils.doDropCache();
                MemUtils.recAppCache("10240"); // 10M
            } else {
                MemUtils.recAppCache("18432"); // 18M
            }
        } else {
            // Does nothing unless cached PSS exceeds 5% of TotalMem, and recAppCache then skips
            // the property write if 5120 is already set.
            if(MemUtils.getAppCachePss() > (MemUtils.TotalMem * 0.05)) {
                MemUtils.recAppCache("5120"); // 5M
            }
        }
    }
}
