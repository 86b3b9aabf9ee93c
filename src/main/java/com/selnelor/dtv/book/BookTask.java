/*
 * Declares only accessors; how the values are stored, and whether setters check them, is left to
 * subclasses. The start time has both a Date form and a Calendar form, each with its own setter
 * and getter, and nothing in this contract ties the two together.
 */
package com.selnelor.dtv.book;

import java.util.Calendar;
import java.util.Date;

/**
 * A book task (timer): what to do on which channel or event, when and how often.
 */
public abstract class BookTask {

	public abstract int getId();
	public abstract void setId(int id);
	public abstract String getName();
	public abstract int getChannelId();
	public abstract void setChannelId(int channelId);
	public abstract int getEventId();
	public abstract void setEventId(int eventId);
	public abstract int getDuration();
	public abstract void setDuration(int duration);
	public abstract EnTaskCycle getCycle();
	public abstract void setCycle(EnTaskCycle cycle);
	public abstract EnTaskType getType();
	public abstract void setType(EnTaskType type);
	public abstract Date getStartDate();
	public abstract void setStartDate(Date startDate);
	public abstract Calendar getStartDateCalendar();
	public abstract void setStartDateCalendar(Calendar startDateCalendar);
}
