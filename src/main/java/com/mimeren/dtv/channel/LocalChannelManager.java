package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelManager;

public class LocalChannelManager extends ChannelManager {

	private static final String TAG = "LocalChannelManager";

	/** The main player, the one whose channel the stack restores. */
	private static final int MAIN_PLAYER_ID = 0;

	private LocalDTV mDtv = null;
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;

	public LocalChannelManager(LocalDTV dtv) {
		Log.v(TAG, "LocalChannelManager()");
		mDtv = dtv;
		mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
	}

	/**
	 * The channel the stack played last when it is of the current DTV network type; else the
	 * first channel of the default list (group 0), rebuilt for that type. Null when the type has
	 * no channel.
	 */
	@Override
	public Channel getDefaultOpenChannel() {
		LocalChannelList list = new LocalChannelList(mDtv);
		list.setFilter(new ChannelFilter());
		ChannelNode node = mHiDtvMediaPlayer.getChannelByID(mHiDtvMediaPlayer.avGetCurChannelID(MAIN_PLAYER_ID));
		if (node != null && list.getPosByChannelID(node.channelID) >= 0) {
			return new LocalChannel(mDtv, node);
		}
		return list.getChannelByIndex(0);
	}

	/**
	 * Converts an API filter into the stack's form. The network type is read from the filter's
	 * SIElement at this moment.
	 */
	public static LocalFilter getLocalFilter(ChannelFilter channelFilter) {
		LocalFilter localFilter = new LocalFilter();
		localFilter.networkType = channelFilter.getSIElement().getNetworkType().getValue();
		return localFilter;
	}
}
