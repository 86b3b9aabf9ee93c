/*
 * The base element answers NONE; LocalChannelListTest overrides getNetworkType to give a
 * ChannelFilter its type.
 */
package com.selnelor.dtv.network.si;

import com.selnelor.dtv.network.EnNetworkType;

/** An element of service information. */
public class SIElement {
	/** The network type it belongs to; NONE for a plain element. */
	public EnNetworkType getNetworkType() {
		return EnNetworkType.NONE;
	}
}
