package com.selnelor.dtv.play;

/**
 * Audio description control of a player.
 */
public abstract class AdControl {
}
