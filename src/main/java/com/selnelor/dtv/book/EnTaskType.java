/*
 * Ordinals: PLAY is 0, UNKNOW is 1.
 */
package com.selnelor.dtv.book;

/**
 * What a book task does; UNKNOW is invalid.
 */
public enum EnTaskType {
	PLAY, UNKNOW
}
