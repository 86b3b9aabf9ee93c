/*
 * The one kind of subtitle component, NORMAL, that SubtitleComponent reports.
 */
package com.selnelor.dtv.network.service;

/** Kind of a subtitle component. */
public enum EnSubtComponentType {
	NORMAL
}
