/*
 * Abstract view of one channel covering its identity, its streams and PIDs, EPG access, tags and
 * favourites, and per-channel volume and track mode. The editable parts come as getter and setter
 * pairs, and the setters return an int instead of void.
 */
package com.selnelor.dtv.channel;

import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;

import java.util.List;

/** A channel (service) with its streams, events, tags and edit calls. */
public abstract class Channel {
	public abstract List<AudioComponent> getAudioComponents();
	public abstract int getAudioPID();
	public abstract int setAudioType(int type);
	public abstract int getAudioType();
	public abstract Multiplex getBelongMultiplexe();
	public abstract Network getBelongNetwork();
	/**
	 * LocalAnalogChannel overrides this to return the analog program id instead of the channel
	 * record's id.
	 */
	public abstract int getChannelID();
	public abstract String getChannelName();
	public abstract int getCaTag();
	public abstract int getChannelNo();
	public abstract EPGEvent getEventById(int eventID);
	/**
	 * Takes the same startTime and duration ints as EPG.getEvents does when given a channel.
	 */
	public abstract List<EPGEvent> getEvents(int startTime, int duration);
	public abstract List<EnFavTag> getFavTag();
	public abstract EPGEvent getFollowEvent();
	public abstract int getLCN();
	public abstract int getNetWorkID();
	public abstract String getNetWorkProviderName();
	/**
	 * LocalChannelManager compares this with the last DTV network type when it picks the default
	 * open channel.
	 */
	public abstract EnNetworkType getNetworkType();
	public abstract int getOrignalNetWorkID();
	public abstract String getOrignalServiceName();
	public abstract int getPCRPID();
	public abstract EPGEvent getPresentEvent();
	public abstract int getServiceID();
	public abstract EnServiceType getServiceType();
	public abstract List<SubtitleComponent> getSubtitleComponents();
	public abstract boolean getTag(EnTagType type);
	public abstract List<TeletextComponent> getTeletextComponents();
	public abstract int getTSID();
	public abstract int getVideoPID();
	public abstract int setVideoType(int type);
	public abstract int getVideoType();
	public abstract int getParentLockLevel();
	public abstract String getParentCountryCode();
	public abstract int getVolume();
	public abstract EnAudioTrackMode getTrackMode();
	public abstract boolean havePFEvent();
	public abstract boolean haveScheduleEvent();
	public abstract boolean isScramble();
	public abstract int setAudioPID(int audioPID);
	public abstract int setChannelName(String name);
	/**
	 * One flag applies to every group in the list, so a single call either sets or clears all of
	 * them together.
	 */
	public abstract int setFavTag(List<EnFavTag> type, boolean enable);
	public abstract int setMultiplexe(Multiplex multipexes);
	public abstract int setPCRPID(int pcrPID);
	public abstract int setTag(EnTagType type, boolean enable);
	public abstract int setVideoPID(int videoPID);
	public abstract int setVolume(int volume);
	public abstract int setTrackMode(EnAudioTrackMode trackMode);
	public abstract int setLCN(int channelLCN);
}
