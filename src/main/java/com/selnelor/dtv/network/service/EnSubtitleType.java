/*
 * Tells SubtitleComponent whether a subtitle comes from DVB subtitling or from teletext.
 */
package com.selnelor.dtv.network.service;

/** Kind of a subtitle: DVB subtitle or teletext subtitle. */
public enum EnSubtitleType {
	SUBTITLE, TELETEXT
}
