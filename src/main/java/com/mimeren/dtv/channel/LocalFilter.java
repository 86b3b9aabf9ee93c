package com.mimeren.dtv.channel;

/**
 * The stack's form of a ChannelFilter, passed to rebuildGroup. Built by
 * LocalChannelManager.getLocalFilter.
 */
public class LocalFilter {
	/** EnNetworkType.getValue() of the channels the group keeps */
	public int networkType;
}
