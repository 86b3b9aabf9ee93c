/*
 * Wraps one ChannelNode record and presents it as a Channel: plain getters read node fields
 * directly, while EPG, subtitle, teletext and multiplex lookups go to the HiDtvMediaPlayer. Each
 * setter that passes its checks writes the new value into the node, sends the whole node through
 * editChannel, and puts the old value back when editChannel returns nonzero, so the node holds
 * only values the player accepted. The owning multiplex is looked up lazily and cached in
 * mMultiplex, which getBelongMultiplexe, getBelongNetwork and getNetworkType share and
 * setMultiplexe clears. getEvents depends on mTimeManager, which only the LocalDTV constructor
 * sets.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.service.LocalAudioComponent;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.EnAudioType;
import com.selnelor.dtv.network.service.EnServiceType;
import com.selnelor.dtv.network.service.EnStreamType;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.play.EnAudioTrackMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LocalChannel extends Channel {

	private static final String TAG = "LocalChannel";

	/**
	 * Shared record behind every getter; setters change it in place before handing it to
	 * editChannel.
	 */
	private ChannelNode node;
	private HiDtvMediaPlayer hiDtvMediaPlayer = null;
	/**
	 * Null until the first multiplex lookup succeeds, and reset to null after a successful
	 * setMultiplexe so the next lookup fetches it again.
	 */
	private Multiplex mMultiplex = null;
	private LocalDTV mdtv = null;
	/**
	 * Set only by the LocalDTV constructor; getEvents uses it to turn second counts into Date and
	 * Calendar values.
	 */
	private TimeManager mTimeManager = null;

	/**
	 * Builds a channel from the player alone, so mdtv and mTimeManager stay null.
	 */
	public LocalChannel(HiDtvMediaPlayer hiDtvMediaPlayer, ChannelNode node) {
		Log.v(TAG, "LocalChannel()");
		this.node = node;
		this.hiDtvMediaPlayer = hiDtvMediaPlayer;
	}

	public LocalChannel(LocalDTV dtv, ChannelNode node) {
		Log.v(TAG, "LocalChannel()");
		this.node = node;
		this.hiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
		this.mdtv = dtv;
		this.mTimeManager = mdtv.getNetworkManager().getTimeManager();
	}

	/**
	 * Builds one LocalAudioComponent per esidAudioStream entry up to AudioNum, converting the raw
	 * numeric stream, audio and track-mode codes to enums with valueOf; returns null rather than
	 * an empty list when AudioNum is zero or less.
	 */
	public List<AudioComponent> getAudioComponents() {
		Log.d(TAG, "getAudioComponents channelName =" + getChannelName()
				+ " AudioNum" + node.AudioNum);
		List<AudioComponent> audioList = null;
		if (node.AudioNum > 0) {
			audioList = new ArrayList<AudioComponent>();
			for (int i = 0; i < node.AudioNum; i++) {
				LocalAudioComponent localAudioInfo = new LocalAudioComponent();
				localAudioInfo.setLanguageCode(node.esidAudioStream[i].szLangCode);
				localAudioInfo.setPID(node.esidAudioStream[i].Pid);
				localAudioInfo.setType(EnStreamType
						.valueOf(node.esidAudioStream[i].Type));
				localAudioInfo.setADType(EnAudioType
						.valueOf(node.esidAudioStream[i].AudioType));
				Log.d(TAG, "getAudioComponents channelName =" + getChannelName()
						+ "AudioComponent [" + i + "]:" + localAudioInfo);
				localAudioInfo
						.setAudioTrackMode(EnAudioTrackMode
								.valueOf(node.esidAudioStream[i].TrackMode));
				audioList.add(localAudioInfo);
			}
		}

		return audioList;
	}

	public int getAudioPID() {
		return node.AudPid;
	}

	/**
	 * Accepts only 0 to 255; anything else returns -1 without touching the node or calling the
	 * player.
	 */
	public int setAudioType(int type) {
		if ((type > 255) || (type < 0)) {
			return -1;
		} else {
			int audioTypeBak = node.AudType;
			node.AudType = type;
			int ret = hiDtvMediaPlayer.editChannel(node);
			if (ret != 0) {
				node.AudType = audioTypeBak;
			}
			return ret;
		}
	}

	public int getAudioType() {
		return node.AudType;
	}

	/**
	 * Resolves the TPID from the channel ID first and stores it in the node, then fetches the
	 * multiplex by that TPID; if the player returns null nothing is cached and the lookup repeats
	 * on the next call.
	 */
	public Multiplex getBelongMultiplexe() {
		Log.d(TAG, "getBelongMultiplexe channelID = " + node.channelID);
		if (null == mMultiplex) {
			node.TPID = hiDtvMediaPlayer.getTPIDByChannelID(node.channelID);
			mMultiplex = hiDtvMediaPlayer.getTPByID(this.node.TPID);
		}
		return mMultiplex;
	}

	/**
	 * Uses the same lazy lookup and cache as getBelongMultiplexe, returning null when no multiplex
	 * is found.
	 */
	public Network getBelongNetwork() {
		Log.d(TAG, "getBelongNetwork channelID = " + node.channelID);
		if (null == mMultiplex) {
			node.TPID = hiDtvMediaPlayer.getTPIDByChannelID(node.channelID);
			mMultiplex = hiDtvMediaPlayer.getTPByID(this.node.TPID);
		}
		if (null == mMultiplex) {
			return null;
		} else {
			return mMultiplex.getBelongNetwork();
		}
	}

	public int getChannelID() {
		return node.channelID;
	}

	public String getChannelName() {
		return node.OrignalServiceName;
	}

	public int getCaTag() {
		return node.bCAMode;
	}

	public int getChannelNo() {
		return node.LCN;
	}

	public EPGEvent getEventById(int eventID) {
		EPGEvent epgEvent = null;
		int channelID = this.getChannelID();
		// Both the channel ID and the event ID must be non-negative, otherwise null is returned
		// without asking the player.
		if ((channelID < 0) || (eventID < 0)) {
			Log.d(TAG, "getEpgEventByEventID:one or more parameter is invalid.");
		} else {
			Log.d(TAG, "getEpgEventByEventID(ChannelID = " + this.getChannelID()
					+ ",eventID = " + eventID + ")");
			epgEvent = hiDtvMediaPlayer.epgGetEpgByEventID(this, eventID);
		}
		return epgEvent;
	}

	/**
	 * startTime and duration are second counts fed to secondToDate; the window ends at startTime +
	 * duration, e.g. startTime 3600 with duration 7200 gives endTime 10800. Returns null for a
	 * negative channel ID or start, or a duration of zero or less.
	 */
	public List<EPGEvent> getEvents(int startTime, int duration) {
		List<EPGEvent> epgEventList = null;
		int channelID = this.getChannelID();
		if ((channelID < 0) || (startTime < 0) || (duration <= 0)) {
			Log.d(TAG, "getEPGEvents:one or more parameter is invalid.");
		} else {
			Log.d(TAG, "getEPGEvents(ChannelID = " + this.getChannelID()
					+ ",startTime = " + startTime + ",duration = " + duration
					+ ")");

			EPGEventFilter filter = new EPGEventFilter();
			filter.setChannel(this);

			Date startDates = mTimeManager.secondToDate(startTime);
			Log.d(TAG, "startDates = " + startDates.toString());
			filter.setStartTime(startDates);

			Calendar curCalendar = mTimeManager.getCalendarTime();
			curCalendar.setTime(startDates);
			filter.setStartTimeCalendar(curCalendar);

			int endTime = startTime + duration;
			Log.d(TAG, "endTime = " + endTime);
			Date endDates = mTimeManager.secondToDate(endTime);
			Log.d(TAG, "endDates = " + endDates.toString());
			filter.setEndTime(endDates);

			curCalendar.setTime(endDates);
			filter.setEndTimeCalendar(curCalendar);

			// Pages of 1000 events: offset = 1000 * i gives 0, 1000, 2000 and so on as i
			// increments after each use.
			int offset = 0;
			int oneTimeNumber = 1000;
			int i = 0;
			epgEventList = new ArrayList<EPGEvent>();
			// Fetch events page by page until a short page or the end of the range is reached
			while (true) {
				Log.d(TAG, "i  = " + (i));
				offset = 1000 * (i++);
				Log.d(TAG, "offset = " + (offset));
				List<EPGEvent> epgEventListItem = hiDtvMediaPlayer
						.epgGetEPGEvents(filter, offset, oneTimeNumber);
				// A null page ends the loop, keeping the events gathered from earlier pages.
				if (epgEventListItem == null) {
					break;
				}

				epgEventList.addAll(epgEventListItem);
				int count = epgEventListItem.size();
				Log.d(TAG, "count = " + count);
				// A page shorter than 1000 is taken as the last one; an empty page also stops
				// here, so get(count - 1) below only runs on a full page.
				if ((count >= 0) && (count < oneTimeNumber)) {
					Log.d(TAG, "(count >= 0) && (count < oneTimeNumber)");
					break;
				}

				EPGEvent lastEvent = epgEventListItem.get(count - 1);
				if (lastEvent == null) {
					Log.d(TAG, "null == lastEvent");
					break;
				}
				Date endDate = lastEvent.getEndTime();
				Log.d(TAG, "endDate = " + endDate.toString());
				// Stops once the last event of a full page ends after the window end, since later
				// pages would lie outside the requested range.
				if (endDate.after(endDates)) {
					Log.d(TAG, "endDate.after(endDates)");
					break;
				}
			}
		}
		return epgEventList;
	}

	/**
	 * favorTag is a bitmask where bit i maps to EnFavTag.values()[i + 1], and FAV_ALL is added
	 * whenever favorTag is positive. Example: favorTag 5 (bits 0 and 2) yields FAV_ALL,
	 * values()[1] and values()[3].
	 */
	public List<EnFavTag> getFavTag() {
		List<EnFavTag> favTagList = new ArrayList<EnFavTag>();

		if (node.favorTag > 0)
			favTagList.add(EnFavTag.FAV_ALL);
		for (int i = 0; i < EnFavTag.FAV_16.ordinal(); i++) {
			int tag = 1 << i;
			int value = (node.favorTag) & tag;
			if (value > 0) {
				favTagList.add(EnFavTag.values()[i + 1]);
			}

		}
		return favTagList;
	}

	public EPGEvent getFollowEvent() {
		EPGEvent epgEvent = null;
		int channelID = this.getChannelID();
		// A negative channel ID returns null without asking the player.
		if (channelID < 0) {
			Log.d(TAG,
					"getFollowingEPGEvent:channel parameter is invalid.");
		} else {
			epgEvent = hiDtvMediaPlayer.epgGetFollowEvent(this);
			Log.d(TAG, "getFollowingEPGEvent(ChannelID = "
					+ this.getChannelID() + ")");
		}
		return epgEvent;
	}

	public int getLCN() {
		return node.LCN;
	}

	public int getNetWorkID() {
		return node.origNetworkID;
	}

	/**
	 * Always returns null.
	 */
	public String getNetWorkProviderName() {
		return null;
	}

	/**
	 * Same lazy multiplex lookup as getBelongMultiplexe; returns NONE when no multiplex is found.
	 */
	public EnNetworkType getNetworkType() {
		Log.d(TAG, "getNetworkType channelID = " + node.channelID);
		if (null == mMultiplex) {
			node.TPID = hiDtvMediaPlayer.getTPIDByChannelID(node.channelID);
			Log.d(TAG, "getNetworkType TPID = " + node.TPID);
			mMultiplex = hiDtvMediaPlayer.getTPByID(this.node.TPID);
		}
		if (mMultiplex != null) {
			return mMultiplex.getBelongNetwork().getNetworkType();
		} else {
			return EnNetworkType.NONE;
		}
	}

	public int getOrignalNetWorkID() {
		return node.origNetworkID;
	}

	public String getOrignalServiceName() {
		return node.OrignalServiceName;
	}

	public int getPCRPID() {
		return node.PcrPID;
	}

	public EPGEvent getPresentEvent() {
		EPGEvent epgEvent = null;
		int channelID = this.getChannelID();
		// A negative channel ID returns null without asking the player.
		if (channelID < 0) {
			Log.d(TAG, "getPresentEPGEvent:channel parameter is invalid.");
		} else {
			Log.d(TAG, "epgGetPresentEvent(ChannelID = "
					+ this.getChannelID() + ")");
			epgEvent = hiDtvMediaPlayer.epgGetPresentEvent(this);
		}
		return epgEvent;
	}

	public int getServiceID() {
		return node.serviceID;
	}

	/**
	 * Converts the node's raw service type code to the enum with valueOf.
	 */
	public EnServiceType getServiceType() {
		return EnServiceType.valueOf(node.serviceType);
	}

	/**
	 * The list comes straight from the player; no field of this node is consulted.
	 */
	public List<SubtitleComponent> getSubtitleComponents() {
		return hiDtvMediaPlayer.subtGetList();

	}

	/**
	 * Tests the bit at the tag's ordinal in editTag, e.g. ordinal 2 checks mask 4.
	 */
	public boolean getTag(EnTagType type) {
		int valueTag = 1 << type.ordinal();

		return ((node.editTag & valueTag) > 0);
	}

	/**
	 * The list comes straight from the player; no field of this node is consulted.
	 */
	public List<TeletextComponent> getTeletextComponents() {
		Log.d(TAG, "getTeletextList()");
		return hiDtvMediaPlayer.ttxGetComponents();
	}

	public int getTSID() {
		return node.TSID;
	}

	public int getVideoPID() {
		return node.VidPid;
	}

	public int setVideoType(int type) {
		if ((type > 255) || (type < 0)) {
			return -1;
		} else {
			int videoTypeBak = node.VidType;
			node.VidType = type;
			int ret = hiDtvMediaPlayer.editChannel(node);
			if (ret != 0) {
				node.VidType = videoTypeBak;
			}
			return ret;
		}

	}

	public int getVideoType() {
		return node.VidType;
	}

	public int getParentLockLevel() {
		return node.ParentalRating;
	}

	public String getParentCountryCode() {
		return node.ParentCountryCode;
	}

	public int getVolume() {
		return node.volTrack.Volume;
	}

	public EnAudioTrackMode getTrackMode() {
		return EnAudioTrackMode.valueOf(node.volTrack.AudioChannel);
	}

	public boolean havePFEvent() {
		return (node.HasPFEPG > 0);
	}

	public boolean haveScheduleEvent() {
		return (node.HasScheduleEPG > 0);
	}

	public boolean isScramble() {
		return (node.bCAMode > 0);
	}

	// edit API
	public int setAudioPID(int audioPID) {
		// PIDs must fit the 13-bit MPEG transport stream range 0 to 8191; values outside it return
		// -1 with the node unchanged.
		if ((audioPID > 8191) || (audioPID < 0)) {
			return -1;
		} else {
			int audioPIDBak = node.AudPid;
			node.AudPid = audioPID;
			int ret = hiDtvMediaPlayer.editChannel(node);
			if (ret != 0) {
				node.AudPid = audioPIDBak;
			}
			return ret;
		}
	}

	/**
	 * Names must be 1 to 32 characters. After a successful edit the channel is read back from the
	 * player so the stored name matches what the player kept; if that read returns null the name
	 * just set is kept.
	 */
	public int setChannelName(String name) {
		if ((null == name) || (name.length() == 0) || (name.length() > 32)) {
			return -1;
		} else {
			String nameBak = String.copyValueOf(node.OrignalServiceName
					.toCharArray());
			node.OrignalServiceName = String.copyValueOf(name.toCharArray());
			int ret = hiDtvMediaPlayer.editChannel(node);
			if (ret != 0) {
				node.OrignalServiceName = nameBak;
			} else {
				ChannelNode channelNodeNew = hiDtvMediaPlayer
						.getChannelByID(node.channelID);
				if (channelNodeNew != null) {
					node.OrignalServiceName = channelNodeNew
							.OrignalServiceName;
				}
			}
			Log.d(TAG, "name " + node.OrignalServiceName);
			return ret;
		}
	}

	/**
	 * Each tag's ordinal minus one is its bit, the inverse of the getFavTag mapping. All tags are
	 * applied first and then saved with a single editChannel call, so a failure restores the whole
	 * earlier mask.
	 */
	public int setFavTag(List<EnFavTag> type, boolean enable) {
		if (type == null) {
			return -1;
		}
		int favorTagBak = node.favorTag;
		for (int i = 0; i < type.size(); i++) {
			int index = type.get(i).ordinal() - 1;

			int valueTag = 1 << index;
			if (enable) {
				node.favorTag = node.favorTag | valueTag;
			} else {
				node.favorTag = (node.favorTag) & (~valueTag);
			}
			Log.v(TAG, "favorTag = " + node.favorTag);

		}
		int ret = hiDtvMediaPlayer.editChannel(node);
		if (ret != 0) {
			node.favorTag = favorTagBak;
		}
		return ret;
	}

	/**
	 * Only satellite multiplexes are accepted, any other network type returns -1. On success the
	 * cache is cleared so later lookups re-resolve the multiplex from the player.
	 */
	public int setMultiplexe(Multiplex multipexes) {
		if (multipexes == null) {
			return -1;
		}

		if (multipexes.getNetworkType() == EnNetworkType.SATELLITE) {
			int tpBak = node.TPID;
			node.TPID = multipexes.getID();
			Log.v(TAG, "setMultiplexe TPID =" + node.TPID);
			int ret = hiDtvMediaPlayer.editChannel(node);
			if (ret != 0) {
				node.TPID = tpBak;
			} else {
				mMultiplex = null;
			}
			return ret;
		} else {
			return -1;
		}
	}

	public int setPCRPID(int pcrPID) {
		// Same 0 to 8191 PID range as setAudioPID.
		if ((pcrPID > 8191) || (pcrPID < 0)) {
			return -1;
		} else {
			int PCRPIDBak = node.PcrPID;
			node.PcrPID = pcrPID;
			int ret = hiDtvMediaPlayer.editChannel(node);
			if (ret != 0) {
				node.PcrPID = PCRPIDBak;
			}
			return ret;
		}
	}

	/**
	 * Sets or clears the bit at the tag's ordinal in editTag, the same bit getTag tests.
	 */
	public int setTag(EnTagType type, boolean enable) {
		if (type == null) {
			return -1;
		}
		int editTagBak = node.editTag;
		int valueTag = 1 << type.ordinal();

		if (enable) {
			node.editTag = node.editTag | valueTag;
		} else {
			node.editTag = node.editTag & (~valueTag);
		}
		Log.v(TAG, "setTag editTag = " + node.editTag + " enable = " + enable);
		int ret = hiDtvMediaPlayer.editChannel(node);
		if (ret != 0) {
			node.editTag = editTagBak;
		}
		return ret;
	}

	public int setVideoPID(int videoPID) {
		// Same 0 to 8191 PID range as setAudioPID.
		if ((videoPID > 8191) || (videoPID < 0)) {
			return -1;
		} else {
			int videoPIDBak = node.VidPid;
			node.VidPid = videoPID;
			int ret = hiDtvMediaPlayer.editChannel(node);
			if (ret != 0) {
				node.VidPid = videoPIDBak;
			}
			return ret;
		}

	}

	/**
	 * Volume must lie between 0 and 100 inclusive; anything else returns -1 with the node
	 * unchanged.
	 */
	public int setVolume(int volume) {
		if (volume > 100 || volume < 0) {
			return -1;
		}
		int channelVolumeBak = node.volTrack.Volume;
		node.volTrack.Volume = volume;

		int ret = hiDtvMediaPlayer.editChannel(node);
		if (ret != 0) {
			node.volTrack.Volume = channelVolumeBak;
		}
		return ret;
	}

	/**
	 * Stores the enum's getValue() code, which getTrackMode turns back into the enum with valueOf.
	 */
	public int setTrackMode(EnAudioTrackMode trackMode) {
		if (trackMode == null) {
			return -1;
		}
		int channelTrackBack = node.volTrack.AudioChannel;
		node.volTrack.AudioChannel = trackMode.getValue();
		int ret = hiDtvMediaPlayer.editChannel(node);
		if (ret != 0) {
			node.volTrack.AudioChannel = channelTrackBack;
		}
		return ret;
	}

	/**
	 * Has no range check; any int goes to editChannel, and the old LCN is restored if the edit
	 * fails.
	 */
	public int setLCN(int channelLCN) {
		int chnLCNBack = node.LCN;
		node.LCN = channelLCN;
		int ret = hiDtvMediaPlayer.editChannel(node);
		if (ret != 0) {
			node.LCN = chnLCNBack;
		}
		return ret;
	}

}
