// Stand-in for the TV middleware's picture settings (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi;

import android.util.Log;

/** Keeps the backlight state. Device side: isBacklightEnabled. */
public class Picture {
    private boolean mBacklight = true;

    public int enableBacklight(boolean enable) {
        Log.d(HitvManager.TAG, "enableBacklight " + enable);
        mBacklight = enable;
        return 0;
    }

    public boolean isBacklightEnabled() {
        return mBacklight;
    }
}
