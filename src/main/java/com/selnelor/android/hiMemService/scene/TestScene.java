/*
 * A scene that never identifies and reclaims nothing, so LowMemManager's loop always passes over
 * it.
 */
package com.selnelor.android.hiMemService.scene;

import android.content.Context;

import com.selnelor.android.hiMemService.IScene;

public class TestScene implements IScene {
    private static final String TAG = "HiLowMem";

    @Override
    public boolean identify() {
        return false;
    }

    @Override
    public void reclaim(boolean isCmd, Context context) {
        return;
    }

}
