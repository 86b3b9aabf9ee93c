/*
 * A terrestrial Multiplex that adds a bandwidth, read and set as an int.
 */
package com.selnelor.dtv.network;

/** A terrestrial multiplex, with its bandwidth. */
public abstract class DVBTChannelDot extends Multiplex {
	public abstract int getBandWidth();
	public abstract int setBandWidth(int nBandWidth);
}
