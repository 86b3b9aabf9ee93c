/*
 * Serves programme guide events for a channel by delegating to the HiDtvMediaPlayer obtained from
 * a LocalDTV, after checking channel IDs and ranges locally. The time-window getEvents converts
 * second counts into Dates through the LocalDTV network time manager and builds an EPGEventFilter
 * from them. It then pages through the player's epgGetEPGEvents in blocks of 1000 until a block
 * comes back null or short, or ends past the window. Invalid arguments give -1 for commands and
 * null for queries.
 */
package com.mimeren.dtv.epg;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LocalEPG extends EPG {

	private static final String TAG = "LocalEPG";
	
	private static final int PRESENT_EVENT_INDEX = 0; 
	private static final int FOLLOW_EVENT_INDEX = 1;
	
	/**
	 * Page size for the batched fetch in getEvents: page i starts at offset i*1000, so page 2 asks
	 * for events 2000 to 2999.
	 */
	private static final int ONETIME_OBTAINED_NUMBER = 1000;
	
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	/**
	 * Kept alongside the player so that getEvents can reach the network time manager for
	 * second-to-Date conversion.
	 */
	private LocalDTV mLocalDTV = null; 
	
	public LocalEPG(LocalDTV localDtv) {
        Log.d(TAG,"public LocalEPG(LocalDTV localDTV)");
		mHiDtvMediaPlayer = localDtv.getHiDtvMediaPlayer();
		mLocalDTV = localDtv;
	}

	public int setEventLang(String language1, String language2) {
		if((language1 == null) || (language2 == null))
		{
			return -1;
		}
		else
		{
			return mHiDtvMediaPlayer.epgSetLang(language1, language2);
		}
	}

	public int startEpg(Channel channel) {
		
		// Returns -1 without starting anything when the channel is missing, its ID is negative, or
		// no player was obtained.
		if ((channel == null) || (channel.getChannelID() < 0) || (mHiDtvMediaPlayer==null))
		{
			return -1;
		}
		else
		{
			return mHiDtvMediaPlayer.epgStart(channel.getChannelID());
		}
	}
	
	/**
	 * Returns null for invalid arguments, but an empty list when the first page comes back null or
	 * empty.
	 */
	public List<EPGEvent> getEvents(Channel channel, int startTime, int duration)
	{
		
		List<EPGEvent> epgEventList = null;
		if ((channel == null)
				|| (channel.getChannelID() < 0)
				|| (startTime < 0)
				|| (duration <= 0)) {
			Log.d(TAG,"getEPGEvents:one or more parameter is invalid.");
			return epgEventList;
		}

		Log.d(TAG,"getEPGEvents(ChannelID = " + channel.getChannelID() + "," +
				"startTime = " + startTime + "," +
				"duration = "  + duration + ")");

		EPGEventFilter epgEventFilter = new EPGEventFilter();
		
		epgEventFilter.setChannel(channel);
		
		Date startDate = mLocalDTV.getNetworkManager().getTimeManager().secondToDate(startTime);
		Log.d(TAG,"startDate = " + startDate.toString());
		epgEventFilter.setStartTime(startDate);
		
		// The time manager's calendar is cloned before setTime, so its own Calendar is not
		// altered; the clone keeps that calendar's settings while taking the start date.
		Calendar startCalendar = (Calendar) mLocalDTV.getNetworkManager().getTimeManager().getCalendarTime().clone();
		startCalendar.setTime(startDate);
		epgEventFilter.setStartTimeCalendar(startCalendar);
		
		Calendar endCalendar = (Calendar) startCalendar.clone();
		// For example, startTime 3600 and duration 7200 give endTime 10800, which becomes the
		// filter's end date.
		int endTime = startTime + duration;
		Log.d(TAG,"endTime = " + endTime);
		Date endDate = mLocalDTV.getNetworkManager().getTimeManager().secondToDate(endTime);
		Log.d(TAG,"endDate = " + endDate.toString());
		epgEventFilter.setEndTime(endDate);
		
		endCalendar.setTime(endDate);
		
		epgEventFilter.setEndTimeCalendar(endCalendar);

		int i = 0;
		epgEventList = new ArrayList<EPGEvent>();
		// Fetch events in batches until a short batch or the end time is reached
		
		while (true) {
			Log.d(TAG,"i  = " + i);
			int nOffset = i * ONETIME_OBTAINED_NUMBER;
			Log.d(TAG,"offset = "  + nOffset);
		    List<EPGEvent> curObtainedList = mHiDtvMediaPlayer.epgGetEPGEvents(epgEventFilter, nOffset,ONETIME_OBTAINED_NUMBER);
		    if (curObtainedList == null){
		    	break;
		    }
		    epgEventList.addAll(curObtainedList);
		    
			int count = curObtainedList.size();
			Log.d(TAG,"count = "  + count);
			// A page with fewer than 1000 events is taken as the last one, so pages of 1000 then
			// 437 end after two calls with 1437 events. An empty page also stops here, so the
			// get(count - 1) below only runs on a full page.
			if ((count >= 0) && (count < ONETIME_OBTAINED_NUMBER)) {
				Log.d(TAG,"(count >= 0) && (count < ONETIME_OBTAINED_NUMBER)");
				break;
			}
			
			EPGEvent lastEpgEvent = curObtainedList.get(count - 1);
			if (null == lastEpgEvent){
				Log.d(TAG,"null == lastEvent");
				break;
			}
			Date lastEventEndDate = lastEpgEvent.getEndTime();
			Log.d(TAG,"lastEndDate = " + lastEventEndDate.toString());
			// Paging stops once the last event of a full page ends after the window's end date;
			// otherwise the next offset is requested. Events already added from that page are
			// kept, even those beyond the window.
			if (lastEventEndDate.after(endDate)){
				Log.d(TAG,"lastEndDate.after(endDate)");
				break;
			}
			
			i++;
			
		}
		
		return epgEventList;
		
	}
	
	/**
	 * Passes the caller's own filter and paging straight to the player. A null filter, a negative
	 * offset or a non-positive number returns null without a call.
	 */
	public List<EPGEvent> getEvents(EPGEventFilter epgEventFilter, int offset, int number)
	{
		if ((epgEventFilter == null) || (offset < 0) || (number <= 0)) {
			return null;
		}
		
		return (ArrayList)mHiDtvMediaPlayer.epgGetEPGEvents(epgEventFilter,offset,number);
	}
	
	/**
	 * Negative IDs are rejected locally; the whole Channel object, not just its ID, is passed to
	 * the player.
	 */
	public EPGEvent getEventById(Channel channel, int eventID) {
		
		EPGEvent epgEvent = null;

		if ((channel == null)
				|| (channel.getChannelID() < 0)
				|| (eventID < 0)) {
			Log.d(TAG,"getEpgEventByEventID:one or more parameter is invalid.");
			return epgEvent;
		}

		Log.d(TAG,"getEpgEventByEventID(ChannelID = " + channel.getChannelID() + "," +
				"eventID = " + eventID + ")");

		epgEvent = mHiDtvMediaPlayer.epgGetEpgByEventID(channel, eventID);

		return epgEvent;
	}
	
	/**
	 * Returns null when the channel is missing or has a negative ID; otherwise returns whatever
	 * the player reports as the following event.
	 */
	public EPGEvent getFollowEvent(Channel channel)
	{
		EPGEvent epgEvent = null;
		if ((channel == null) || (channel.getChannelID() < 0)) {
			Log.d(TAG,"getFollowingEPGEvent:channel parameter is invalid.");
			return epgEvent;
		} 
		else
		{
		    Log.d(TAG,"getFollowingEPGEvent(ChannelID = " + channel.getChannelID() + ")");
		    epgEvent = mHiDtvMediaPlayer.epgGetFollowEvent(channel);
		}
		
		return epgEvent;
	}
	
	/**
	 * Same checks as getFollowEvent, but asks the player for the event currently on air.
	 */
	public EPGEvent getPresentEvent(Channel channel)
	{
		EPGEvent epgEvent = null;
		if ((channel == null) || (channel.getChannelID() < 0)) {
			Log.d(TAG,"getPresentEPGEvent:channel parameter is invalid.");
			return epgEvent;
		}
	    else
	    {
		    Log.d(TAG,"getPresentEPGEvent(ChannelID = " + channel.getChannelID() + ")");
		    epgEvent = mHiDtvMediaPlayer.epgGetPresentEvent(channel);
	    }
		
		return epgEvent;
	}

}
