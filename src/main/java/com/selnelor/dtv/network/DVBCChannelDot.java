/*
 * A cable Multiplex that adds a symbol rate, read and set as an int.
 */
package com.selnelor.dtv.network;

/** A cable multiplex, with its symbol rate. */
public abstract class DVBCChannelDot extends Multiplex {
	public abstract int getSymbolRate();
	public abstract int setSymbolRate(int nSymbRate);
}
