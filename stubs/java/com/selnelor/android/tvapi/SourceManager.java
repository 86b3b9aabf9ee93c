// Stand-in for the TV middleware's source manager (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi;

import android.util.Log;

/**
 * Keeps the selected source, the source shown on the main window (-1: none) and the last signal
 * status. Only window 0 is used by the app, so one window is kept.
 */
public class SourceManager {
    private int mSelectSourceId = -1;
    private int mCurSourceId = -1;
    int mSignalStatus = 0;

    public int selectSource(int sourceId, int window) {
        Log.d(HitvManager.TAG, "selectSource " + sourceId);
        mSelectSourceId = sourceId;
        mCurSourceId = sourceId;
        return 0;
    }

    /** Takes the source off the main window if it is shown there; the selected source is kept. */
    public int deselectSource(int sourceId, boolean flag) {
        Log.d(HitvManager.TAG, "deselectSource " + sourceId);
        if (mCurSourceId == sourceId)
            mCurSourceId = -1;
        return 0;
    }

    public int getSelectSourceId() {
        return mSelectSourceId;
    }

    public int getCurSourceId(int window) {
        return mCurSourceId;
    }

    public int getSignalStatus() {
        return mSignalStatus;
    }
}
