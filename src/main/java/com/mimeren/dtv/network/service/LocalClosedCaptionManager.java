/*
 * Exposes closed-caption control by forwarding each call to the media player obtained from the
 * LocalDTV passed to the constructor. The player is fetched once at construction and reused, so
 * every later call goes to that same instance. Only showCC adds its own logic, rejecting a null
 * component before it reaches the player.
 */
package com.mimeren.dtv.network.service;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.network.service.ClosedCaptionComponent;
import com.selnelor.dtv.network.service.ClosedCaptionList;
import com.selnelor.dtv.network.service.ClosedCaptionManager;

import java.util.List;

public class LocalClosedCaptionManager extends ClosedCaptionManager{
	
	private static final String TAG = "LocalCCManager";
	private HiDtvMediaPlayer mDtvMediaPlayer = null;
	private LocalDTV mlocalDtv;
	
	public LocalClosedCaptionManager(LocalDTV localDtv) {
		Log.v(TAG, "LocalClosedCaptionManager()");
		mlocalDtv = localDtv;
		mDtvMediaPlayer = mlocalDtv.getHiDtvMediaPlayer();
	}

	@Override
	public List<ClosedCaptionList> getUsedCCLists() {
		return mDtvMediaPlayer.ccGetList();
	}

	@Override
	public ClosedCaptionComponent getCurrentCC() {
		return mDtvMediaPlayer.ccGetCurrentCC();
	}

	@Override
	public int showCC(boolean bShow, ClosedCaptionComponent ccComponent) {
		int ccResult = 0;
		
		if (ccComponent != null)
		{
			ccResult = mDtvMediaPlayer.ccShow(bShow, ccComponent);
		}
		else
		{
			Log.v(TAG, "showCC: cc component is null");
			// A null component never reaches the player and the caller gets -1; a non-null one
			// returns whatever ccShow reports.
			ccResult = -1;
		}
		
		return ccResult;
	}

	@Override
	public boolean isCCVisible() {
		return mDtvMediaPlayer.ccIsVisible();
	}

}
