/*
 * Mutable holder of a channel and a start and end time; each setter stores exactly the value it is
 * given.
 */
package com.selnelor.dtv.epg;

import com.selnelor.dtv.channel.Channel;

import java.util.Calendar;
import java.util.Date;

/**
 * Selects EPG events by channel and time range.
 */
public class EPGEventFilter {

	private Channel mChannel;
	private Date mStartTime;
	private Date mEndTime;
	/**
	 * The Calendar forms have setters but no getters here, and they are never synced with the Date
	 * fields, so setting one leaves the other unchanged.
	 */
	private Calendar mStartTimeCalendar;
	private Calendar mEndTimeCalendar;

	public Channel getChannel() {
		return mChannel;
	}

	public void setChannel(Channel channel) {
		mChannel = channel;
	}

	public Date getStartTime() {
		return mStartTime;
	}

	public void setStartTime(Date startTime) {
		mStartTime = startTime;
	}

	public Date getEndTime() {
		return mEndTime;
	}

	public void setEndTime(Date endTime) {
		mEndTime = endTime;
	}

	public void setStartTimeCalendar(Calendar startTimeCalendar) {
		mStartTimeCalendar = startTimeCalendar;
	}

	public void setEndTimeCalendar(Calendar endTimeCalendar) {
		mEndTimeCalendar = endTimeCalendar;
	}
}
