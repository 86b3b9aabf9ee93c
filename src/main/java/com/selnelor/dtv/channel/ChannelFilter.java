/*
 * Holds one SIElement, created with the filter and replaceable; getSIElement returns the held
 * object, not a copy.
 */
package com.selnelor.dtv.channel;

import com.selnelor.dtv.network.si.SIElement;

/** Filter of a channel list; its SI element gives the network type. */
public class ChannelFilter {
	private SIElement mSIElement = new SIElement();

	public SIElement getSIElement() {
		return mSIElement;
	}

	public void setSIElement(SIElement siElement) {
		mSIElement = siElement;
	}
}
