/*
 * Gives a LocalDTV its digital channel manager by querying the HiDtvMediaPlayer it takes from the
 * DTV at construction. The default open channel is chosen by walking candidates in order, starting
 * with the main player's current channel and then the whole default list. The first candidate that
 * matches the last DTV network type is returned. getLocalFilter is a static converter whose result
 * goes to the stack.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.network.EnNetworkType;

import java.util.ArrayList;
import java.util.List;

public class LocalChannelManager extends ChannelManager {

	private static final String TAG = "LocalChannelManager";

	/** The main player, the one whose channel the stack restores. */
	private static final int MAIN_PLAYER_ID = 0;

	private LocalDTV mDtv = null;
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;

	public LocalChannelManager(LocalDTV dtv) {
		Log.v(TAG, "LocalChannelManager()");
		mDtv = dtv;
		// Fetched once here; later calls use this stored reference.
		mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
	}

	/**
	 * The channel the stack played last when it is of the current DTV network type; else the
	 * first channel of that type in the default list (group 0), in the list's own order. With no
	 * DTV network type set, any type will do. Null when there is none. No list is changed.
	 */
	@Override
	public Channel getDefaultOpenChannel() {
		EnNetworkType networkType = mHiDtvMediaPlayer.commGetLastDTVNetworkType();
		List<Channel> candidates = new ArrayList<Channel>();
		// The main player's current channel id is looked up in the stack; a null node just leaves
		// the default list as the only source.
		ChannelNode node = mHiDtvMediaPlayer.getChannelByID(mHiDtvMediaPlayer.avGetCurChannelID(MAIN_PLAYER_ID));
		if (node != null) {
			candidates.add(new LocalChannel(mDtv, node));
		}
		LocalChannelList list = new LocalChannelList(mDtv);
		// Reads the whole default list from index 0; when it is empty the method returns null
		// unless the current channel matched.
		candidates.addAll(list.getChannels(0, list.getChannelCount()));
		for (Channel channel : candidates) {
			// For example, with type CABLE and a current channel on DTMB, the current channel is
			// skipped and the first CABLE channel in the list wins; with NONE the first candidate
			// is returned at once.
			if (networkType == EnNetworkType.NONE || channel.getNetworkType() == networkType) {
				return channel;
			}
		}
		return null;
	}

	/**
	 * Converts an API filter into the stack's form. The network type is read from the filter's
	 * SIElement at this moment.
	 */
	public static LocalFilter getLocalFilter(ChannelFilter channelFilter) {
		LocalFilter localFilter = new LocalFilter();
		// Throws NullPointerException if the SIElement or its network type is null. Only the int
		// is kept, so later changes to the filter do not reach the LocalFilter.
		localFilter.networkType = channelFilter.getSIElement().getNetworkType().getValue();
		return localFilter;
	}
}
