/*
 * Concrete Motor for one tuner; it declares no fields, so instances hold no state.
 */
package com.mimeren.dtv.hardware;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.Motor;

/**
 * DiSEqC 1.2 motor on a tuner.
 */
public class LocalMotorDiSEqC12 extends Motor {

	public LocalMotorDiSEqC12(HiDtvMediaPlayer dtvPlayer, int tunerID) {
	}
}
