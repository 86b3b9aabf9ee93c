package com.selnelor.dtv.channel;

/** The digital channels. */
public abstract class ChannelManager {
	/** The channel to play when DTV opens. */
	public abstract Channel getDefaultOpenChannel();
}
