/*
 * Records a Channel on a Tuner to a File for a duration, optionally encrypted with PVREncryption.
 * It reports the channel, the file, the time recorded so far and whether it is running.
 */
package com.selnelor.dtv.record;

import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.hardware.Tuner;

import java.io.File;

/**
 * Records a channel to a file.
 */
public abstract class Recorder {

	/** Recording state of a recorder. */
	public enum EnStatus {
		UNSTART, RUNNING
	}

	public abstract int start(Channel channel, File outputFile, int duration);
	public abstract int start(Channel channel, File outputFile, int duration, PVREncryption encInfo);
	public abstract Channel getChannel();
	public abstract File getRecordFile();
	public abstract int stop();
	public abstract Tuner getTuner();
	public abstract int getAlreadyRecordTime();
	public abstract int getDuration();
	public abstract EnStatus getRecordStatus();
}
