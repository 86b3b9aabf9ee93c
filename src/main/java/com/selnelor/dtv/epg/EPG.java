/*
 * Abstract guide queries, each either naming a channel or taking an EPGEventFilter. The filter
 * form also takes offset and number ints, while startEpg and setEventLang take their arguments
 * directly.
 */
package com.selnelor.dtv.epg;

import com.selnelor.dtv.channel.Channel;

import java.util.List;

/**
 * Electronic program guide: events of a channel by present/follow, id, time range or filter.
 */
public abstract class EPG {

	public abstract int setEventLang(String language1, String language2);
	public abstract int startEpg(Channel channel);
	public abstract List<EPGEvent> getEvents(Channel channel, int startTime, int duration);
	public abstract List<EPGEvent> getEvents(EPGEventFilter epgEventFilter, int offset, int number);
	public abstract EPGEvent getEventById(Channel channel, int eventID);
	public abstract EPGEvent getFollowEvent(Channel channel);
	public abstract EPGEvent getPresentEvent(Channel channel);
}
