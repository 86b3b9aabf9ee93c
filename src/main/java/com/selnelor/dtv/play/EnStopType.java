/*
 * Player.stop and setStopMode take one of these, and getStopMode returns one.
 */
package com.selnelor.dtv.play;

/**
 * What the video shows when live play stops; the position is passed to the stack.
 */
public enum EnStopType {
	BLACK_SCREEN, FREEZE
}
