/*
 * Concrete Motor for one tuner, given the config and the longitude and latitude as ints; it
 * declares no fields of its own.
 */
package com.mimeren.dtv.hardware;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.config.DTVConfig;
import com.selnelor.dtv.hardware.Motor;

/**
 * USALS motor on a tuner, positioned from the local longitude and latitude.
 */
public class LocalMotorUSALS extends Motor {

	public LocalMotorUSALS(HiDtvMediaPlayer dtvPlayer, DTVConfig dtvConfig, int tunerID, int longitude, int latitude) {
	}
}
