/*
 * Describes one subtitle stream: its language code, PID, EnSubtitleType and EnSubtComponentType,
 * plus getMagazingNum, getPageNum and getPos as ints.
 */
package com.selnelor.dtv.network.service;

/** A subtitle stream of a service (DVB subtitle or teletext subtitle). */
public abstract class SubtitleComponent {
	public abstract String getLanguageCode();
	public abstract int getPID();
	public abstract EnSubtitleType getSubtitleType();
	public abstract EnSubtComponentType getSubtComponentType();
	public abstract int getMagazingNum();
	public abstract int getPageNum();
	public abstract int getPos();
}
