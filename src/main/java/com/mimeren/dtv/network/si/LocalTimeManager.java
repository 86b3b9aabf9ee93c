package com.mimeren.dtv.network.si;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.si.TimeManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Time, timezone and wakeup calls forwarded to the player given at construction. Return codes are
 * passed through unchanged.
 */
public class LocalTimeManager extends TimeManager{

	private HiDtvMediaPlayer mDtvPlayer = null;
	public LocalTimeManager(HiDtvMediaPlayer mDtvMediaPlayer) {
		mDtvPlayer = mDtvMediaPlayer;
	}

	@Override
	public Calendar getCalendarTime() {
		Calendar calendar = null;
		
		calendar = mDtvPlayer.timeGetDtvCalendar();
		
		return calendar;
	}

	@Override
	public int setCalendarTime(Calendar calendarTime) {
		int ResSetCalendarTime = -1;
		
		ResSetCalendarTime = mDtvPlayer.timeSetDtvCalendar(calendarTime);
		
		return ResSetCalendarTime;
	}

	@Override
	public Date getTime() {
		Date dtvTime = null;
		
		dtvTime = mDtvPlayer.timeGetDtvDate();
			
		return dtvTime;
	}

	@Override
	public int setTime(Date timeSetting) {
		int resSetTime = 0;
		
		resSetTime = mDtvPlayer.timeSetTime(timeSetting);
		
		return resSetTime;
	}

	@Override
	public int getSettingTOTStatus() {
		int resTotStatus = 0;
		
		resTotStatus = mDtvPlayer.timeGetTOTStatus();
		
		return resTotStatus;
	}

	@Override
	public int getSettingTDTStatus() {
		int resTDTStatus = 0;
		
		resTDTStatus = mDtvPlayer.timeGetTDTStatus();
		
		return resTDTStatus;
	}
	@Override
	public int getTimeZone() {
		int resTimeZoneSecond = 0;
		
		resTimeZoneSecond = mDtvPlayer.timeGetDtvTimeZone();
		
		return resTimeZoneSecond;
	}

	@Override
	public Date secondToDate(int time) {
		Date dateResult = null;
		
		// Passes true as the second argument, while dateToSecond passes false. Do not assume a
		// round trip yields the original value without checking the player.
		dateResult = mDtvPlayer.timeSecondToDate(time, true);
		
		return dateResult;
	}

	
	@Override
	public int dateToSecond(Date time) {
		int secondResult = 0;
		
		secondResult = mDtvPlayer.timeDateToSecond(time, false);
		
		return secondResult;
	}

	@Override
	public int setTimeZone(int zonesecond) {
		int resTimeZone = 0;
		
		resTimeZone = mDtvPlayer.timeSetDtvTimeZone(zonesecond);
		
		return resTimeZone;
	}

	@Override
	public int syncTime(boolean bEnable) {
		int resSyncTime = 0;
		
		resSyncTime = mDtvPlayer.timeSyncTime(bEnable);
		
		return resSyncTime;
	}

	@Override
	public int getSleepTime() {
		int sleepTime = 0;
		
		sleepTime  = mDtvPlayer.timeGetSleepTime();
		
		return sleepTime;
	}

	@Override
	public int setWakeupInternal(int milliSeconds) {
		int resWakeupInternal = 0;
		
		// Zero or negative intervals return -1 without calling the player.
		if(milliSeconds <= 0)
			return -1;
			
		resWakeupInternal = mDtvPlayer.timeSetWakeupInternal(milliSeconds);
		
		return resWakeupInternal;
	}

	@Override
	public int setTimeToSystem(boolean bSetTimeToSystem) {
		int resSetTimeToSystem = 0;
		
		resSetTimeToSystem = mDtvPlayer.timeSetTimeToSystem(bSetTimeToSystem);
		
		return resSetTimeToSystem;
	}
}
