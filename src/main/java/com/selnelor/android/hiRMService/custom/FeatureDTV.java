/*
 * Stops live DTV on suspend and restores it on resume, and reports each step complete before
 * returning. SuspendBegin saves the selected source id before stopping, and ResumeBegin switches
 * back to that saved id.
 */
package com.selnelor.android.hiRMService.custom;

import android.content.Context;
import android.util.Log;

import com.selnelor.android.hiRMService.Feature;
import com.selnelor.android.hiRMService.util.Util;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.dtv.DTV;

public class FeatureDTV extends Feature {
	private static final String TAG = "HiSTR_Feature_DTV";
	private static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";
	/**
	 * Stays -1 until a suspend stores the selected source id; a resume before any suspend passes
	 * -1.
	 */
	private int mLastSrcId = -1;

	public FeatureDTV(Context context,TaskCompeletedCallback suspendcallback,TaskCompeletedCallback resumecallback){
		super(context,suspendcallback,resumecallback);
	}

	@Override
	public void SuspendBegin() {
		Log.i(TAG, "SuspendBegin!");
		// quit DTV:
		mLastSrcId = HitvManager.getInstance().getSourceManager().getSelectSourceId();
		Util.stopDTV(mContext,mLastSrcId);

		DTV dtv = DTV.getInstance(DTV_PLUGIN_NAME);
		dtv.onStandby();

		SuspendCompeleted();
	}

	@Override
	public void ResumeBegin() {
		Log.i(TAG, "ResumeBegin!");
		// Resume DTV by tvapi:

		Util.switchDTV(mContext,mLastSrcId);

		DTV dtv = DTV.getInstance(DTV_PLUGIN_NAME);
		dtv.onWakeup();

		ResumeCompeleted();
	}
}
