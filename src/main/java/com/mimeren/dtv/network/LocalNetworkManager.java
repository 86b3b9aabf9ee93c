/*
 * Forwards network-type reads and writes to the HiDtvMediaPlayer it takes from the DTV at
 * construction. It also builds one LocalTimeManager on that same player the first time one is
 * asked for.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.si.LocalTimeManager;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.si.TimeManager;

/**
 * The current network type lives in the stack; this object only forwards it.
 */
public class LocalNetworkManager extends NetworkManager {

	private static final String TAG = "LocalNetworkManager";

	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private LocalTimeManager mLocalTimeManager = null;

	public LocalNetworkManager(LocalDTV dtv) {
		Log.v(TAG, "LocalNetworkManager()");
		mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
	}

	@Override
	public EnNetworkType getCurrentNetworkType() {
		// Always asks the stack, because no copy of the type is kept here; a change made through
		// setCurrentNetworkType shows up at once.
		return mHiDtvMediaPlayer.commGetCurrentNetworkType();
	}

	@Override
	public int setCurrentNetworkType(EnNetworkType networkType) {
		// Returns the player's int result unchanged.
		return mHiDtvMediaPlayer.commSetCurrentNetworkType(networkType);
	}

	/**
	 * Created on first request and shared afterwards.
	 */
	@Override
	public TimeManager getTimeManager() {
		if (mLocalTimeManager == null) {
			// Built on the same player that the network-type calls use.
			mLocalTimeManager = new LocalTimeManager(mHiDtvMediaPlayer);
		}
		return mLocalTimeManager;
	}
}
