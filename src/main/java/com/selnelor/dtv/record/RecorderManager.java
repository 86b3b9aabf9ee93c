/*
 * Creates recorders, lists all of them and destroys a given one, as PlayerManager does for
 * players.
 */
package com.selnelor.dtv.record;

import java.util.List;

/**
 * Creates, lists and destroys the recorders.
 */
public abstract class RecorderManager {

	public abstract Recorder createRecorder();
	public abstract List<Recorder> getAllRecorders();
	public abstract int destroyRecorder(Recorder recorder);
}
