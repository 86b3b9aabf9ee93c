/*
 * Keeps every task value in its own field, so each getter returns what the matching setter last
 * stored. Nothing is checked and nothing calls into the stack.
 */
package com.mimeren.dtv.book;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.book.EnTaskCycle;
import com.selnelor.dtv.book.EnTaskType;

import java.util.Calendar;
import java.util.Date;

/**
 * A book task filled by the caller. A new task is blank: id -1 (not yet scheduled; the stack gives
 * the id when the task is added), cycle and type UNKNOW, no start time.
 */
public class LocalBookTask extends BookTask {

	/**
	 * Changed only through setId; no other code here assigns it.
	 */
	private int mId = -1;
	private String mName = null;
	/**
	 * 0 until set; nothing here checks that the channel or event exists.
	 */
	private int mChannelId = 0;
	private int mEventId = 0;
	private int mDuration = 0;
	/**
	 * UNKNOW stays until setCycle or setType is called, and no check here rejects it.
	 */
	private EnTaskCycle mCycle = EnTaskCycle.UNKNOW;
	private EnTaskType mType = EnTaskType.UNKNOW;
	private Date mStartDate = null;
	/**
	 * Kept apart from mStartDate: each setter writes only its own field, so a caller that reads
	 * both forms must have set both.
	 */
	private Calendar mStartDateCalendar = null;

	public LocalBookTask(LocalDTV dtv) {
	}

	@Override
	public int getId() {
		return mId;
	}

	@Override
	public void setId(int id) {
		mId = id;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public int getChannelId() {
		return mChannelId;
	}

	@Override
	public void setChannelId(int channelId) {
		mChannelId = channelId;
	}

	@Override
	public int getEventId() {
		return mEventId;
	}

	@Override
	public void setEventId(int eventId) {
		mEventId = eventId;
	}

	@Override
	public int getDuration() {
		return mDuration;
	}

	@Override
	public void setDuration(int duration) {
		mDuration = duration;
	}

	@Override
	public EnTaskCycle getCycle() {
		return mCycle;
	}

	@Override
	public void setCycle(EnTaskCycle cycle) {
		mCycle = cycle;
	}

	@Override
	public EnTaskType getType() {
		return mType;
	}

	@Override
	public void setType(EnTaskType type) {
		mType = type;
	}

	@Override
	public Date getStartDate() {
		return mStartDate;
	}

	@Override
	public void setStartDate(Date startDate) {
		mStartDate = startDate;
	}

	@Override
	public Calendar getStartDateCalendar() {
		return mStartDateCalendar;
	}

	@Override
	public void setStartDateCalendar(Calendar startDateCalendar) {
		mStartDateCalendar = startDateCalendar;
	}
}
