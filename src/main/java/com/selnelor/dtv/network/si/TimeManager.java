/*
 * Keeps the DTV clock, which can be read or set as a Calendar or a Date. The time zone is an int
 * of seconds, as in the 8 * 3600 a test passes, and Dates convert to and from an int count of
 * seconds. It also reports TOT and TDT setting status, switches time sync and writing time to the
 * system, and handles sleep and wakeup.
 */
package com.selnelor.dtv.network.si;

import java.util.Calendar;
import java.util.Date;

/** DTV time: date, calendar, time zone, TOT/TDT status, sleep and wakeup. */
public abstract class TimeManager {
	public abstract Calendar getCalendarTime();
	public abstract int setCalendarTime(Calendar calendarTime);
	public abstract Date getTime();
	public abstract int setTime(Date timeSetting);
	public abstract int getSettingTOTStatus();
	public abstract int getSettingTDTStatus();
	public abstract int getTimeZone();
	public abstract Date secondToDate(int time);
	public abstract int dateToSecond(Date time);
	public abstract int setTimeZone(int zonesecond);
	public abstract int syncTime(boolean bEnable);
	public abstract int getSleepTime();
	public abstract int setWakeupInternal(int milliSeconds);
	public abstract int setTimeToSystem(boolean bSetTimeToSystem);
}
