/*
 * Recognizes a run under the monkey test tool and reclaims memory by force-stopping processes that
 * are not on the white list.
 */
package com.selnelor.android.hiMemService.scene;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.selnelor.android.hiMemService.IScene;
import com.selnelor.android.hiMemService.utils.MemUtils;
import com.selnelor.android.tvapi.HitvManager;

public class MonkeyScene implements IScene {
    private static final String TAG = "HiLowMem";
    private static final boolean DBG = true;

    private ActivityManager am = null;

    @Override
    public boolean identify() {
        return isMonkey();
    }

    private boolean isMonkey() {
        HitvManager.getInstance().getSourceManager();
        // identify has a side effect: a positive check sets the cache limit to 1024 before the
        // scene is chosen, and reclaim itself never sets a limit.
        if(MemUtils.isMonkeyRunning()) {
            if(DBG) Log.d(TAG, "Current is Monkey");
            MemUtils.recAppCache("1024"); // 1M
            return true;
        }
        return false;
    }

    @Override
    public void reclaim(boolean isCmd, Context context) {
        long freeMem = MemUtils.getMemFree();
        if(DBG) Log.d(TAG, "MonkeyScene reclaim, isChange: " + isCmd);
        // Any process change force-stops every non-whitelisted process. Routine checks do that,
        // plus a cache drop, only when freeMem is under 8% of TotalMem, for example under 81.92 MB
        // of 1024.
        if(isCmd) {
            MemUtils.killAllProcessByWhiteList(context);
        } else {
            if(freeMem < (MemUtils.TotalMem * 0.08)) {
                MemUtils.killAllProcessByWhiteList(context);
                MemUtils.doDropCache();
            }
        }
    }

}
