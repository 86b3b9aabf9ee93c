/*
 * Player.setZOrder takes one of these to move its video layer.
 */
package com.selnelor.dtv.play;

/**
 * Z-order move of a player's video layer.
 */
public enum EnZOrder {
	TOP, INVALIDTYPE
}
