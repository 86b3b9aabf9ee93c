/*
 * Starts and stops an over-the-air update for an int oui and a version string, and starts its file
 * download.
 */
package com.selnelor.dtv.ota;

/**
 * Over-the-air software update.
 */
public abstract class OTA {

	public abstract int startOta(int oui, String ver);
	public abstract int stopOta();
	public abstract int startDownloadFile();
}
