/*
 * Answers time queries and settings by forwarding each call to the media player handed to the
 * constructor and returning its results unchanged. Only setWakeupInternal checks its input before
 * delegating. Every other method passes its arguments straight through, null included.
 */
package com.mimeren.dtv.network.si;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.si.TimeManager;

import java.util.Calendar;
import java.util.Date;

public class LocalTimeManager extends TimeManager{

	private HiDtvMediaPlayer mDtvPlayer = null;
	public LocalTimeManager(HiDtvMediaPlayer dtvPlayer) {
		mDtvPlayer = dtvPlayer;
	}

	@Override
	public Calendar getCalendarTime() {
		return mDtvPlayer.timeGetDtvCalendar();
	}

	@Override
	public int setCalendarTime(Calendar calendarTime) {
		return mDtvPlayer.timeSetDtvCalendar(calendarTime);
	}

	@Override
	public Date getTime() {
		return mDtvPlayer.timeGetDtvDate();
	}

	@Override
	public int setTime(Date timeSetting) {
		return mDtvPlayer.timeSetTime(timeSetting);
	}

	@Override
	public int getSettingTOTStatus() {
		return mDtvPlayer.timeGetTOTStatus();
	}

	@Override
	public int getSettingTDTStatus() {
		return mDtvPlayer.timeGetTDTStatus();
	}
	@Override
	public int getTimeZone() {
		return mDtvPlayer.timeGetDtvTimeZone();
	}

	@Override
	public Date secondToDate(int time) {
		// Passes true as the flag, whereas dateToSecond passes false, so the two conversions do
		// not call the player with matching settings.
		return mDtvPlayer.timeSecondToDate(time, true);
	}

	
	@Override
	public int dateToSecond(Date time) {
		return mDtvPlayer.timeDateToSecond(time, false);
	}

	@Override
	public int setTimeZone(int zonesecond) {
		return mDtvPlayer.timeSetDtvTimeZone(zonesecond);
	}

	@Override
	public int syncTime(boolean bEnable) {
		return mDtvPlayer.timeSyncTime(bEnable);
	}

	@Override
	public int getSleepTime() {
		return mDtvPlayer.timeGetSleepTime();
	}

	@Override
	public int setWakeupInternal(int milliSeconds) {
		// A zero or negative interval is rejected with -1 without calling the player:
		// setWakeupInternal(0) returns -1, while setWakeupInternal(60000) is forwarded.
		if(milliSeconds <= 0)
			return -1;
			
		return mDtvPlayer.timeSetWakeupInternal(milliSeconds);
	}

	@Override
	public int setTimeToSystem(boolean bSetTimeToSystem) {
		return mDtvPlayer.timeSetTimeToSystem(bSetTimeToSystem);
	}
}
