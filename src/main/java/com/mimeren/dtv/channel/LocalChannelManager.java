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
	 * The channel the stack played last; when there is none, the first channel of the default
	 * list (group 0). Null when the stack has no channel at all.
	 */
	@Override
	public Channel getDefaultOpenChannel() {
		ChannelNode node = mHiDtvMediaPlayer.getChannelByID(mHiDtvMediaPlayer.avGetCurChannelID(MAIN_PLAYER_ID));
		if (node != null) {
			return new LocalChannel(mDtv, node);
		}
		return new LocalChannelList(mDtv).getChannelByIndex(0);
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
