/*
 * Reuses the ATSC terrestrial multiplex for DTMB: both constructors pass their arguments unchanged
 * to it, and only the reported network type differs. The long form carries Id, nFreq, nBandWidth,
 * enMod and enVer.
 */
package com.mimeren.dtv.network;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;

/**
 * DTMB multiplex: a terrestrial point that reports the DTMB network type.
 */
public class LocalDTMBChannelDot extends LocalATSCTChannelDot {

	public LocalDTMBChannelDot(HiDtvMediaPlayer dtvPlayer, DVBTNetwork parent) {
		super(dtvPlayer, parent);
	}

	public LocalDTMBChannelDot(HiDtvMediaPlayer dtvPlayer, DVBTNetwork parent, int Id, int nFreq, int nBandWidth, EnModulation enMod, Multiplex.EnVersionType enVer) {
		super(dtvPlayer, parent, Id, nFreq, nBandWidth, enMod, enVer);
	}

	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.DTMB;
	}
}
