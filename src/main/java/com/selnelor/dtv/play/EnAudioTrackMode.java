/*
 * A mode's value is its position, so valueOf(getValue()) gives back the same mode and valueOf(1)
 * is AUDIO_TRACK_BUTT.
 */
package com.selnelor.dtv.play;

/**
 * Audio track mode; AUDIO_TRACK_BUTT marks an invalid mode. The value is the position.
 */
public enum EnAudioTrackMode {
	AUDIO_TRACK_STEREO, AUDIO_TRACK_BUTT;

	public int getValue() {
		return ordinal();
	}

	public static EnAudioTrackMode valueOf(int value) {
		return values()[value];
	}
}
