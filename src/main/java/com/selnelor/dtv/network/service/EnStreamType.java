/*
 * Audio stream codings; valueOf looks up by position, so valueOf(1) is AC3.
 */
package com.selnelor.dtv.network.service;

/** Stream type of an audio stream. */
public enum EnStreamType {
	MPEG, AC3;

	/** The type at this position; throws IndexOutOfBoundsException past the end. */
	public static EnStreamType valueOf(int index) {
		return values()[index];
	}
}
