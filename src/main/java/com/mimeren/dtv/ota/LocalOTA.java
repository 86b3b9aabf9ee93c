/*
 * Drives an over-the-air software update through the media player taken from the given LocalDTV at
 * construction, offering start, stop and file-download steps. Each method returns -1 when no
 * player was obtained, and otherwise returns the player's own result.
 */
package com.mimeren.dtv.ota;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.ota.OTA;

public class LocalOTA extends OTA{
	private static final String TAG = "LocalEPG";
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private LocalDTV mLocalDTV = null;

	public LocalOTA(LocalDTV localDTV) {
		Log.d(TAG, "public LocalEPG(LocalDTV localDTV)");
		mLocalDTV = localDTV;
		mHiDtvMediaPlayer = mLocalDTV.getHiDtvMediaPlayer();
	}

	@Override
	public int startOta(int oui, String ver) {
		// Starting from -1 makes a missing player report failure instead of calling through null;
		// the same pattern repeats in the methods below.
		int res = -1;
		if (null != mHiDtvMediaPlayer) {
			res = mHiDtvMediaPlayer.ssuStartOta(oui, ver);
		}
		return res;
	}

	@Override
	public int stopOta() {
		int res = -1;
		if (null != mHiDtvMediaPlayer) {
			res = mHiDtvMediaPlayer.ssuStopOta();
		}
		return res;
	}

	@Override
	public int startDownloadFile() {
		int res = -1;
		if (null != mHiDtvMediaPlayer) {
			res = mHiDtvMediaPlayer.ssuStartDownloadOtaFile();
		}
		return res;
	}
}
