/*
 * Marks an audio stream as normal or as audio description; valueOf(1) gives AD.
 */
package com.selnelor.dtv.network.service;

/** Audio description type of an audio stream. */
public enum EnAudioType {
	NORMAL, AD;

	/** The type at this position; throws IndexOutOfBoundsException past the end. */
	public static EnAudioType valueOf(int index) {
		return values()[index];
	}
}
