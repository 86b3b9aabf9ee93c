/*
 * The three lock states a Tuner reports through getTunerStatus.
 */
package com.selnelor.dtv.hardware;

/** Lock status of a tuner. */
public enum EnTunerStatus {
	UNKNOW, UNLOCK, LOCK
}
