// Stand-in for the TV middleware's system setting (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi;

import android.util.Log;

import com.selnelor.android.tvapi.vo.Wakeup;

/**
 * Keeps the suspend and shutdown state, the panel power and the wakeup. Device side: setWakeup,
 * isSuspended, isShutdown, isPowerOnPanel.
 */
public class SystemSetting {
    private boolean mSuspended = false;
    private boolean mShutdown = false;
    private boolean mPowerOnPanel = true;
    private Wakeup mWakeup = new Wakeup(0, 0);

    public int suspend() {
        Log.d(HitvManager.TAG, "suspend");
        mSuspended = true;
        return 0;
    }

    public int resume(int type) {
        Log.d(HitvManager.TAG, "resume " + type);
        mSuspended = false;
        return 0;
    }

    public int shutdown() {
        Log.d(HitvManager.TAG, "shutdown");
        mShutdown = true;
        return 0;
    }

    public int enablePowerOnPanel(boolean enable) {
        Log.d(HitvManager.TAG, "enablePowerOnPanel " + enable);
        mPowerOnPanel = enable;
        return 0;
    }

    public Wakeup getWakeup() {
        return mWakeup;
    }

    /** Device side: how and by which source the TV was woken. */
    public void setWakeup(int mode, int source) {
        mWakeup = new Wakeup(mode, source);
    }

    public boolean isSuspended() {
        return mSuspended;
    }

    public boolean isShutdown() {
        return mShutdown;
    }

    public boolean isPowerOnPanel() {
        return mPowerOnPanel;
    }
}
