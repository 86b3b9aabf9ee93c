/*
 * Speeds that Player and PVRFilePlayer pass to trickPlay and return from their trick mode getters.
 */
package com.selnelor.dtv.play;

/**
 * Trick play speed of timeshift or PVR file playback.
 */
public enum EnTrickMode {
	FAST_FORWARD_2X, INVALID_TRICK_MODE
}
