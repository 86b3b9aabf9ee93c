/*
 * Suspends and resumes the TV source around a suspend-to-RAM cycle. SuspendBegin records the
 * selected source and the current source for argument 0, then deselects the current one. It next
 * marks the middleware as suspended through a system property and suspends the system setting.
 * ResumeBegin runs those steps in reverse order. The static source ids are shared with resumeAtv,
 * which FeatureBootVideo also calls once its video ends, so a SuspendBegin must have recorded
 * mLastSrcId before either resume path reselects it.
 */
package com.selnelor.android.hiRMService.custom;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

import com.selnelor.android.hiRMService.Feature;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.SystemSetting;
import com.selnelor.android.tvapi.vo.Wakeup;

public class FeatureATV extends Feature {

    private static final boolean DBG = true;
    private static final String TAG = "HiSTR_Feature_ATV";
    private static SystemSetting sysSetting = null;
    /**
     * Holds the source selected before suspend, and stays -1 until the first SuspendBegin.
     * ResumeBegin and resumeAtv both read it.
     */
    private static int mLastSrcId = -1;
    private static int curSrcId = -1;

    public FeatureATV(Context context,
            Feature.TaskCompeletedCallback suspendcallback, Feature.TaskCompeletedCallback resumecallback) {
        super(context, suspendcallback, resumecallback);
        sysSetting = HitvManager.getInstance().getSystemSetting();
    }

    @Override
    public void SuspendBegin() {
        Log.i(TAG, "SuspendBegin!");
        // Read before the deselect below, so the selection that was active before suspend is what
        // gets restored.
        mLastSrcId = HitvManager.getInstance().getSourceManager().getSelectSourceId();
        curSrcId = HitvManager.getInstance().getSourceManager().getCurSourceId(0);
        if (DBG)
            Log.d(TAG, "deselectSource " + curSrcId);
        HitvManager.getInstance().getSourceManager().deselectSource(curSrcId, true);

        SystemProperties.set("sys.str.mw.suspend", "true");
        sysSetting.suspend();

        SuspendCompeleted();
    }

    @Override
    public void ResumeBegin() {
        Log.i(TAG, "ResumeBegin!");
        // The suspend flag is cleared only after resume(1) returns, which mirrors the suspend
        // order (set flag, then suspend).
        sysSetting.resume(1);
        SystemProperties.set("sys.str.mw.suspend", "false");

        curSrcId = HitvManager.getInstance().getSourceManager().getCurSourceId(0);
        if (DBG)
            Log.d(TAG, "curSourceId = " + curSrcId + ", mLastSrcId = " + mLastSrcId);
        // When the current source already equals the saved one, nothing is reselected. Otherwise
        // the saved source is deselected first and then reselected by resumeAtv.
        if (curSrcId != mLastSrcId) {
            HitvManager.getInstance().getSourceManager().deselectSource(mLastSrcId, true);

            // When this property is true, FeatureBootVideo calls resumeAtv itself after its video
            // finishes, so it is skipped here.
            if (SystemProperties.getBoolean("persist.sys.str.video", false) == false) {
                resumeAtv();
            }
        }

        ResumeCompeleted();
    }

    /**
     * Static so FeatureBootVideo can call it. It depends on mLastSrcId from the last SuspendBegin.
     */
    public static void resumeAtv(){
        Wakeup mWakeup = HitvManager.getInstance().getSystemSetting().getWakeup();
        Log.d(TAG,"str resume, get wakeup mode : "+mWakeup.getWakeupMode()
                +" source :"+mWakeup.getWakeupSource());
        // Wakeup modes 2, 7, 9 and 10 leave the source as it is. Any other mode reselects the
        // saved source: for example, mode 1 with mLastSrcId 5 calls selectSource(5, 0).
        switch (mWakeup.getWakeupMode()) {
            /* these wakeup modes keep the source chosen at wakeup */
            case 2:
            case 7:
            case 10:
            case 9:
                break;
            default:
                HitvManager.getInstance().getSourceManager().selectSource(mLastSrcId, 0);
                break;
        }
    }
}
