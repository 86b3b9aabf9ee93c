// Stand-in for the TV middleware's entry point HitvManager (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi;

import android.util.Log;

import com.selnelor.android.tvapi.listener.OnPlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the source manager, system setting and picture, which keep their state in memory, and
 * passes player events to the registered listeners. Device side: signalStatus and reset.
 */
public class HitvManager {
    static final String TAG = "HitvManager_stub";

    private static HitvManager sInstance = null;

    private final SourceManager mSourceManager = new SourceManager();
    private final SystemSetting mSystemSetting = new SystemSetting();
    private final Picture mPicture = new Picture();
    private final List<OnPlayerListener> mListeners = new ArrayList<OnPlayerListener>();

    public static synchronized HitvManager getInstance() {
        if (sInstance == null)
            sInstance = new HitvManager();
        return sInstance;
    }

    public SourceManager getSourceManager() {
        return mSourceManager;
    }

    public SystemSetting getSystemSetting() {
        return mSystemSetting;
    }

    public Picture getPicture() {
        return mPicture;
    }

    /** The app registers only for type 65538, the player events, so the type is not kept. */
    public void registerListener(int type, OnPlayerListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(int type, OnPlayerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Device side: the current source reports a signal status (for MHL, 8 plug in and 9 plug out).
     * It is kept for SourceManager.getSignalStatus and passed to every registered listener.
     */
    public void signalStatus(int status) {
        Log.d(TAG, "signal status " + status);
        mSourceManager.mSignalStatus = status;
        for (OnPlayerListener l : new ArrayList<OnPlayerListener>(mListeners))
            l.onSignalStatus(status);
    }

    /** Device side: the next getInstance returns a fresh middleware. */
    public static synchronized void reset() {
        sInstance = null;
    }
}
