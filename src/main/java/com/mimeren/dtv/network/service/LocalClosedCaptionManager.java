package com.mimeren.dtv.network.service;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.network.service.ClosedCaptionComponent;
import com.selnelor.dtv.network.service.ClosedCaptionList;
import com.selnelor.dtv.network.service.ClosedCaptionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Closed-caption calls forwarded to the HiDtvMediaPlayer taken from the LocalDTV at construction.
 * Results from the player are returned unchanged.
 */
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
		List<ClosedCaptionList> cclist = new ArrayList<ClosedCaptionList>();
		
		// The result is whatever ccGetList returns, not the empty list created above.
		cclist = mDtvMediaPlayer.ccGetList();
		
		return cclist;
	}

	@Override
	public ClosedCaptionComponent getCurrentCC() {
		ClosedCaptionComponent componet = null;
		
		componet = mDtvMediaPlayer.ccGetCurrentCC();
		
		return componet;
	}

	@Override
	public int showCC(boolean bShow, ClosedCaptionComponent ccComponent) {
		int ccResult = 0;
		
		// A null component returns -1 and never reaches the player, so bShow has no effect in that
		// case.
		if (ccComponent != null)
		{
			ccResult = mDtvMediaPlayer.ccShow(bShow, ccComponent);
		}
		else
		{
			Log.v(TAG, "showCC: cc component is null");
			ccResult = -1;
		}
		
		return ccResult;
	}

	@Override
	public boolean isCCVisible() {
		boolean bVisible = false;
		
		bVisible = mDtvMediaPlayer.ccIsVisible();
		
		return bVisible;
	}

}
