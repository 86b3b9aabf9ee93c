/*
 * Player.getStatus reports one of these two states, stopped or playing.
 */
package com.selnelor.dtv.play;

/**
 * Play status of a live player.
 */
public enum EnPlayStatus {
	STOP, PLAY
}
