/*
 * Concrete AdControl built from a player and a player id; it declares no fields of its own.
 */
package com.mimeren.dtv.play;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.play.AdControl;

/**
 * Audio description control of one player.
 */
public class LocalAdControl extends AdControl {

	public LocalAdControl(HiDtvMediaPlayer dtvPlayer, int playerID) {
	}
}
