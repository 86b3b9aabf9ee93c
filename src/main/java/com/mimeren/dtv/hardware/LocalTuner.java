/*
 * Wraps one frontend of the HiDtvMediaPlayer and passes its tuner ID to every fe* query for signal
 * figures, lock status, signal type and modulation. connect asks the player to lock to a Multiplex
 * and remembers that multiplex only when the player returns 0. Disconnect and each new connect
 * attempt clear the remembered multiplex. getTuningMultiplexe returns the remembered multiplex, or
 * asks the player for the locked one when none is held.
 */
package com.mimeren.dtv.hardware;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.hardware.EnTunerStatus;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;

public class LocalTuner extends Tuner {
	private static final int FRONTEND_STATUS_LOCKED = 3;
	private static final int FRONTEND_STATUS_UNKNOW = 0;
	private static final int FRONTEND_STATUS_UNLOCKED = 1;
	private static final String TAG = "LocalTuner";
	private HiDtvMediaPlayer mDtvPlayer = null;
	private int mTunerID = 0;
	/* multiplex of the last successful connect, returned by getTuningMultiplexe */
	private Multiplex mMultiplexe = null;
	/**
	 * Stays -1 unless the three-argument constructor sets it, and is passed to feTunerLock on
	 * every connect.
	 */
	private int mDeliverID = -1;

	public LocalTuner(HiDtvMediaPlayer playerControl, int nTunerID) {
		mDtvPlayer = playerControl;
		mTunerID = nTunerID;
	}

	public LocalTuner(HiDtvMediaPlayer playerControl, int nTunerID, int nDeliverID) {
		mDtvPlayer = playerControl;
		mTunerID = nTunerID;
		mDeliverID = nDeliverID;
	}

	@Override
	public int getBER() {
		return (mDtvPlayer.feGetSignalBER(mTunerID));
	}

	@Override
	public int getSNR() {
		return (mDtvPlayer.feGetSignalSNR(mTunerID));
	}

	@Override
	public int getSignalStrength() {
		return (mDtvPlayer.feGetSignalStrength(mTunerID));
	}

	@Override
	public int getSignalQuality() {
		return (mDtvPlayer.feGetSignalQuality(mTunerID));
	}

	@Override
	public EnNetworkType getSignalType() {
		EnNetworkType ret = null;

		// A negative index from the player leaves the result null. An index that
		// EnNetworkType.valueOf rejects with IndexOutOfBoundsException becomes NONE instead.
		try {
			int nIndex = mDtvPlayer.feGetTunerLockSignalType(mTunerID);
			if (nIndex > -1) {
				ret = EnNetworkType.valueOf(nIndex);
			}
		} catch (IndexOutOfBoundsException e) {
			ret = EnNetworkType.NONE;
			Log.e(TAG, " getSignalType error");
		}
		return ret;
	}

	@Override
	public EnTunerStatus getTunerStatus() {
		EnTunerStatus ret = EnTunerStatus.UNKNOW;
		int status = this.mDtvPlayer.feGetTunerStatus(mTunerID);
		// FRONTEND_STATUS_UNKNOW or below means UNKNOW, FRONTEND_STATUS_LOCKED LOCK, and any other
		// value UNLOCK.
		if (status > FRONTEND_STATUS_UNKNOW) {
			if (status == FRONTEND_STATUS_LOCKED) {
				ret = EnTunerStatus.LOCK;
			} else {
				ret = EnTunerStatus.UNLOCK;
			}
		}
		return ret;
	}

	@Override
	public Multiplex getTuningMultiplexe() {
		// The remembered multiplex is preferred, so after a successful connect the caller gets
		// back the exact object it passed rather than the player's report.
		Multiplex retMultiplex = mMultiplexe;
		if (retMultiplex == null) {
			retMultiplex = this.mDtvPlayer.feGetTunerLockMultiplexInfo(mTunerID);
		}
		return retMultiplex;
	}

	@Override
	public int connect(Multiplex tuneParameter) {

		// Cleared first, so a rejected or failed attempt never leaves the previous multiplex
		// visible through getTuningMultiplexe.
		mMultiplexe = null;
		if (tuneParameter == null) {
			Log.e(TAG, "error : the parameter tuneParameter is null");
			return -1;
		}

		// This overload uses fixed values of timeout 0 and motor use enabled; the three-argument
		// connect lets callers choose both.
		int connectTimeOut = 0;
		boolean bMotorUsed = true;
		int nRet = this.mDtvPlayer.feTunerLock(mTunerID, tuneParameter, mDeliverID, connectTimeOut, bMotorUsed);

		if (nRet == 0) {
			mMultiplexe = tuneParameter;
		}

		return nRet;
	}

	@Override
	public int connect(Multiplex tuneParameter, int connectTimeOut, boolean bMotorUsed) {
		mMultiplexe = null;
		if (tuneParameter == null) {
			Log.e(TAG, "error : the parameter tuneParameter is null");
			return -1;
		}

		int nRet = this.mDtvPlayer.feTunerLock(mTunerID, tuneParameter, mDeliverID, connectTimeOut, bMotorUsed);

		if (nRet == 0) {
			mMultiplexe = tuneParameter;
		}

		return nRet;
	}

	@Override
	public int disconnect() {
		// Cleared before unlocking, whatever the player's return code turns out to be.
		mMultiplexe = null;
		return this.mDtvPlayer.feTunerUnlock(mTunerID);
	}

	@Override
	public EnModulation getModulation() {
		EnModulation ret = null;

		try {
			// Same mapping as getSignalType, except that an index valueOf rejects yields QAM64,
			// while a negative one yields null.
			int nIndex = mDtvPlayer.feGetTunerModulation(mTunerID);
			if (nIndex > -1) {
				ret = EnModulation.valueOf(nIndex);
			}
		} catch (IndexOutOfBoundsException e) {
			ret = EnModulation.QAM64;
			Log.e(TAG, "getModulation error ");
		}
		return ret;
	}

	@Override
	public int getTunerID() {
		return (mTunerID);
	}

}
