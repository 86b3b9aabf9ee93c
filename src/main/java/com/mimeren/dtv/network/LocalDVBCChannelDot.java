/*
 * Reuses the ATSC cable multiplex for DVB-C: both constructors pass their arguments unchanged to
 * it, and only the reported network type differs. The long form carries Id, nFreq, nSymb, enMod
 * and enVer.
 */
package com.mimeren.dtv.network;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBCNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;

/**
 * DVB-C multiplex: a cable point that reports the CABLE network type.
 */
public class LocalDVBCChannelDot extends LocalATSCCChannelDot {

	public LocalDVBCChannelDot(HiDtvMediaPlayer dtvPlayer, DVBCNetwork parent) {
		super(dtvPlayer, parent);
	}

	public LocalDVBCChannelDot(HiDtvMediaPlayer dtvPlayer, DVBCNetwork parent, int Id, int nFreq, int nSymb, EnModulation enMod, Multiplex.EnVersionType enVer) {
		super(dtvPlayer, parent, Id, nFreq, nSymb, enMod, enVer);
	}

	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.CABLE;
	}
}
