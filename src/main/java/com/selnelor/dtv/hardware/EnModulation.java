/*
 * Lists the QAM orders of a multiplex; each constant's value is its enum position.
 */
package com.selnelor.dtv.hardware;

/** Modulation of a multiplex; the value is the position. */
public enum EnModulation {
	QAM16, QAM32, QAM64, QAM128, QAM256;

	public int getValue() {
		return ordinal();
	}

	/** The modulation at this position; throws IndexOutOfBoundsException past the end. */
	public static EnModulation valueOf(int index) {
		// valueOf(2) is QAM64, so valueOf(getValue()) gives back the same constant.
		return values()[index];
	}
}
