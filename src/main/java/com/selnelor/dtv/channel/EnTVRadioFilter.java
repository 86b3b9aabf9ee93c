/*
 * Ordinals: ALL is 0, TV is 1, RADIO is 2.
 */
package com.selnelor.dtv.channel;

/** TV, radio or all channels. */
public enum EnTVRadioFilter {
	ALL, TV, RADIO
}
