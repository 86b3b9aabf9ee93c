/*
 * Stores the values of one audio stream as its setters write them, each independent of the others.
 * toString is the only method here that reads them back.
 */
package com.mimeren.dtv.network.service;

import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.EnAudioType;
import com.selnelor.dtv.network.service.EnStreamType;
import com.selnelor.dtv.play.EnAudioTrackMode;

/**
 * Plain value holder for one audio stream of a channel, filled through its setters.
 */
public class LocalAudioComponent extends AudioComponent {
	private String mLanguageCode = null;
	/**
	 * -1 marks a PID that was never set; the other fields start null, and toString prints them as
	 * null.
	 */
	private int mPID = -1;
	private EnStreamType mType = null;
	private EnAudioType mADType = null;
	private EnAudioTrackMode mTrackMode = null;

	public void setLanguageCode(String languageCode) {
		this.mLanguageCode = languageCode;
	}

	public void setPID(int pid) {
		this.mPID = pid;
	}

	public void setType(EnStreamType type) {
		this.mType = type;
	}

	public void setADType(EnAudioType adType) {
		this.mADType = adType;
	}

	public void setAudioTrackMode(EnAudioTrackMode trackMode) {
		this.mTrackMode = trackMode;
	}

	@Override
	public String toString() {
		return "mPID =" + mPID + ", mLanguageCode = " + mLanguageCode + ", mType = " + mType
				+ ", mADType = " + mADType + ", mTrackMode = " + mTrackMode;
	}
}
