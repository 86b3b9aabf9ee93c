/*
 * FAV_ALL is ordinal 0, so FAV_n has ordinal n and bit n minus 1; for example, FAV_3 is bit 2.
 */
package com.selnelor.dtv.channel;

/** Favourite groups; FAV_1 to FAV_16 are bits 0 to 15 of a channel's favourite tag. */
public enum EnFavTag {
	FAV_ALL, FAV_1, FAV_2, FAV_3, FAV_4, FAV_5, FAV_6, FAV_7, FAV_8,
	FAV_9, FAV_10, FAV_11, FAV_12, FAV_13, FAV_14, FAV_15, FAV_16
}
