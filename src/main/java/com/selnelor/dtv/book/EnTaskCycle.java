/*
 * Ordinals: ONETIME is 0, UNKNOW is 1.
 */
package com.selnelor.dtv.book;

/**
 * How often a book task repeats; UNKNOW is invalid.
 */
public enum EnTaskCycle {
	ONETIME, UNKNOW
}
