/*
 * Concrete TimeShiftInfo built from a player and a player id; it declares no fields, so it holds
 * nothing beyond its base.
 */
package com.mimeren.dtv.play;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.play.TimeShiftInfo;

/**
 * Time-shift information of one player. Time shift itself is driven through LocalPlayer.
 */
public class LocalTimeShift extends TimeShiftInfo {

	public LocalTimeShift(HiDtvMediaPlayer dtvPlayer, int playerID) {
	}
}
