/*
 * The service types of a channel, with helpers that name which types count as TV and which count
 * as radio.
 */
package com.selnelor.dtv.network.service;

import java.util.Arrays;
import java.util.List;

/** Service type of a channel. */
public enum EnServiceType {
	TV, RADIO;

	/** The service type at this position; throws IndexOutOfBoundsException past the end. */
	public static EnServiceType valueOf(int index) {
		return values()[index];
	}

	/** The service types that count as TV. */
	public static List<EnServiceType> getTVServiceTypes() {
		// Arrays.asList gives a fixed-size list, new on each call, so callers cannot add types to
		// it.
		return Arrays.asList(TV);
	}

	/** The service types that count as radio. */
	public static List<EnServiceType> getRadioServiceTypes() {
		return Arrays.asList(RADIO);
	}
}
