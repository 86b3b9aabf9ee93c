/*
 * Contract for a scene that recognizes a state and reclaims memory.
 */
package com.selnelor.android.hiMemService;

import android.content.Context;

public interface IScene {
    boolean identify();
    void reclaim(boolean isCmd, Context context);
}
