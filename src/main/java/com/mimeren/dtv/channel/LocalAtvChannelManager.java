/*
 * Adds no members to AtvChannelManager, which declares none itself, so an instance carries no
 * state.
 */
package com.mimeren.dtv.channel;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.AtvChannelManager;

/**
 * Analog channel manager of a LocalDTV. The analog channels themselves are reached through
 * LocalChannelList with group 0x174.
 */
public class LocalAtvChannelManager extends AtvChannelManager {

	public LocalAtvChannelManager(LocalDTV dtv) {
	}
}
