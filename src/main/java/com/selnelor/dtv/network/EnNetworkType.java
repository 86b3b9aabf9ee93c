/*
 * Delivery system types; each has its own power-of-two value, so several types can share one int
 * as a bit mask.
 */
package com.selnelor.dtv.network;

/** Network (deliver system) types; the value is a bit flag. */
public enum EnNetworkType {
	NONE(0), CABLE(1), SATELLITE(2), TERRESTRIAL(4), DTMB(8), ATSC_T(16), ATSC_CAB(32), ISDB_TER(64), RF(128);

	private final int mValue;

	EnNetworkType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/** The type at this position; throws IndexOutOfBoundsException past the end. */
	public static EnNetworkType valueOf(int index) {
		// Looks up by position, not by bit value: valueOf(4) is DTMB, whose getValue() is 8.
		return values()[index];
	}
}
