/*
 * Base type for a unit that takes part in a suspend or resume pass. A driver calls SuspendBegin or
 * ResumeBegin, and the subclass reports that it has finished through SuspendCompeleted or
 * ResumeCompeleted. Each of these passes mLockTag to the matching callback, if one was supplied.
 */
package com.selnelor.android.hiRMService;

import android.content.Context;

public abstract class Feature {
    private static final String TAG = "HiSTR_Feature";
    
    public interface TaskCompeletedCallback {
        boolean compelete(String lockTag);
    }

    protected Context mContext = null;
    protected TaskCompeletedCallback mSuspendCallback = null;
    protected TaskCompeletedCallback mResumeCallback = null;
    protected String mLockTag = null;
    
    public Feature(Context context, TaskCompeletedCallback suspendcallback, TaskCompeletedCallback resumecallback) {
        // getClass() returns the runtime subclass, so each concrete feature gets its own tag. For
        // an anonymous or local subclass, getCanonicalName returns null.
        mLockTag = getClass().getCanonicalName();
        mContext = context;
        mSuspendCallback = suspendcallback;
        mResumeCallback = resumecallback;
    };
    protected void SuspendCompeleted() {
        if (mSuspendCallback != null)
            mSuspendCallback.compelete(mLockTag);
    }
    
    protected void ResumeCompeleted() {
        if (mResumeCallback != null)
            mResumeCallback.compelete(mLockTag);
    }
    
    public abstract void SuspendBegin();

    public abstract void ResumeBegin();
}
