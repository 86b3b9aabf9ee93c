package com.mimeren.dtv.channel;

/**
 * Tables of the stack's database that saveTable and restoreTable act on.
 */
public enum EnTableType {
	/** the multiplex (TP) table */
	TP,
	/** every table */
	ALL
}
