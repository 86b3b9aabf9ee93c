package com.selnelor.dtv.play;

/**
 * Timeshift information of a player.
 */
public abstract class TimeShiftInfo {
}
