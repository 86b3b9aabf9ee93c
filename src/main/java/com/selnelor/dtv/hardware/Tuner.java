/*
 * Declares what a tuner must do: tune to a Multiplex with connect and drop it with disconnect. It
 * also reports its lock status, the multiplex being tuned with its modulation and network type,
 * and signal figures as ints.
 */
package com.selnelor.dtv.hardware;

import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;

/** A tuner: connect to a multiplex and read its lock status and signal figures. */
public abstract class Tuner {
	public abstract int getBER();
	public abstract int getSNR();
	public abstract int getSignalStrength();
	public abstract int getSignalQuality();
	public abstract EnNetworkType getSignalType();
	public abstract EnTunerStatus getTunerStatus();
	public abstract Multiplex getTuningMultiplexe();
	public abstract int connect(Multiplex tuneParameter);
	/**
	 * This longer connect overload adds a time-out and a flag for using the dish motor.
	 */
	public abstract int connect(Multiplex tuneParameter, int connectTimeOut, boolean bMotorUsed);
	public abstract int disconnect();
	public abstract EnModulation getModulation();
	public abstract int getTunerID();
}
