/*
 * Wraps an analog record as a channel and overrides only the id and the network type. Everything
 * else is inherited from LocalChannel, which is given the same node.
 */
package com.mimeren.dtv.channel;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.network.EnNetworkType;

/**
 * Analog channel: identified by the program id iId and always on the RF network.
 */
public class LocalAnalogChannel extends LocalChannel {

	private AtvChannelNode mAtvNode;

	public LocalAnalogChannel(LocalDTV dtv, AtvChannelNode node) {
		super(dtv, node);
		mAtvNode = node;
	}

	@Override
	public int getChannelID() {
		return mAtvNode.iId;
	}

	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.RF;
	}
}
