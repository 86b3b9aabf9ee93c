/*
 * Routes teletext calls to the media player, choosing between its analog and digital teletext
 * calls from the control type fixed at construction. Any type other than ttxCtrlTypeAnalog takes
 * the digital path, including ttxCtrlTypeDigtal and any unlisted value. Results from the player
 * are returned unchanged.
 */
package com.mimeren.dtv.play;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.TeletextControl;

public class LocalTeletextControl extends TeletextControl{

	private static final String TAG = "LocalTeletextControl";
	private HiDtvMediaPlayer mDtvMediaPlayer = null;
	/**
	 * Type values for the constructor. Only the analog value is ever tested, so digital behaviour
	 * is simply the fallback.
	 */
	public static final int ttxCtrlTypeDigtal = 0x01;
	public static final int ttxCtrlTypeAnalog = 0x02;
	private int mTtxCtrlType;
	
	public LocalTeletextControl(HiDtvMediaPlayer mDtvMediaPlayer, int ttxCtrlType) {
		Log.v(TAG, "LocalTeletextControl ttxCtrlType = " + ttxCtrlType);
		this.mDtvMediaPlayer = mDtvMediaPlayer;
		this.mTtxCtrlType = ttxCtrlType;
	}

	@Override
	public TeletextComponent getCurrentTTX() {
		// An analog control reports no current teletext component and returns null without asking
		// the player.
		if(ttxCtrlTypeAnalog == mTtxCtrlType)
		{
			return null;
		}
		
		return mDtvMediaPlayer.ttxGetCurrentTeletext();
	}

	@Override
	public int setCommand(EnCMDCode enCMDCode) {
		int ttxSetCommandRes = 0;
		
		// A null command returns -1 before either path is tried.
		if (null == enCMDCode)
		{
			return -1;
		}
		
		if(ttxCtrlTypeAnalog == mTtxCtrlType)
		{
			ttxSetCommandRes = mDtvMediaPlayer.atvSetTTXCommand(enCMDCode);
		}
		else
		{
			ttxSetCommandRes = mDtvMediaPlayer.ttxSetCommand(enCMDCode);
		}
		
		return ttxSetCommandRes;
	}

	@Override
	public boolean isTTXVisible() {
		boolean ttxStatus = false;
		
		if(ttxCtrlTypeAnalog == mTtxCtrlType)
		{
			ttxStatus = mDtvMediaPlayer.atvIsTTXVisible();
		}
		else
		{
			ttxStatus = mDtvMediaPlayer.ttxIsVisible();
		}
		
		return ttxStatus;
	}

	@Override
	public boolean isTTXAvailable() {
		// Availability is always asked through the digital call, whatever the control type, unlike
		// the other methods here.
		return mDtvMediaPlayer.ttxIsAvailable();
	}

	@Override
	public int showTTX(boolean bShow) {
		int ttxShowRes = 0;

		if(ttxCtrlTypeAnalog == mTtxCtrlType)
		{
			ttxShowRes = mDtvMediaPlayer.atvShowTTX(bShow);
		}
		else
		{
			ttxShowRes = mDtvMediaPlayer.ttxShow(bShow);			
		}
		
		return ttxShowRes;
	}

	@Override
	public int setTTXLanguage(String language) {
		int ttxSetLang = 0;
		
		if(ttxCtrlTypeAnalog == mTtxCtrlType)
		{
			ttxSetLang = mDtvMediaPlayer.atvSetTTXLanguage(language);
		}
		else
		{
			ttxSetLang = mDtvMediaPlayer.ttxSetLang(language);
		}
		
		return ttxSetLang;
	}
}
