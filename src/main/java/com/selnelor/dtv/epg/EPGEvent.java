/*
 * Declares a single accessor: the event's end time as a Date.
 */
package com.selnelor.dtv.epg;

import java.util.Date;

/**
 * An EPG event of a channel.
 */
public abstract class EPGEvent {

	public abstract Date getEndTime();
}
