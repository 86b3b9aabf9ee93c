/*
 * So LOCK is bit 0, SKIP bit 1, HIDE bit 2 and DEL bit 3.
 */
package com.selnelor.dtv.channel;

/** Edit tags of a channel; each owns the bit at its ordinal. */
public enum EnTagType {
	LOCK, SKIP, HIDE, DEL
}
