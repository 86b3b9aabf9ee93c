/*
 * A tuneable frequency point that belongs to a Network; its frequency, modulation and scan version
 * can be read and set, and the setters return an int.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.hardware.EnModulation;

/** A multiplex (frequency point) of a network. */
public abstract class Multiplex {
	/** Scan version of a multiplex. */
	public enum EnVersionType {
		Version_1, Version_2
	}

	public abstract EnNetworkType getNetworkType();
	public abstract Network getBelongNetwork();
	public abstract int getID();
	public abstract int getFrequency();
	public abstract int setFrequency(int nFreq);
	public abstract EnModulation getModulation();
	public abstract int setModulation(EnModulation enMod);
	public abstract EnVersionType getVersion();
	public abstract int setVersion(EnVersionType enVer);
}
