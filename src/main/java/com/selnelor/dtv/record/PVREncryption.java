package com.selnelor.dtv.record;

/**
 * Encryption settings of a recording, timeshift or PVR file playback.
 */
public class PVREncryption {
}
