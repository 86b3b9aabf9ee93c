// Stand-in for the TV middleware's wakeup value object (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi.vo;

/** How the TV was woken (mode) and by which source. */
public class Wakeup {
    private final int mMode;
    private final int mSource;

    public Wakeup(int mode, int source) {
        mMode = mode;
        mSource = source;
    }

    public int getWakeupMode() {
        return mMode;
    }

    public int getWakeupSource() {
        return mSource;
    }
}
