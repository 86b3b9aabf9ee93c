/*
 * Concrete ScanStatus for one tuner id; it declares no fields, so it carries no state of its own.
 */
package com.mimeren.dtv.network;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.ScanStatus;

/**
 * Scan status of one tuner, as a network hands it out from getScanStatues.
 */
public class LocalScanStatus extends ScanStatus {

	public LocalScanStatus(HiDtvMediaPlayer dtvPlayer, int tunerID) {
	}
}
