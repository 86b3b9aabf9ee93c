/*
 * Concrete PVRFileInfo built from a player and a file name; it declares no fields of its own.
 */
package com.mimeren.dtv.pvrfileplay;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.pvrfileplay.PVRFileInfo;

/**
 * Information about the PVR file last started by LocalPVRFilePlayer.
 */
public class LocalPVRFileInfo extends PVRFileInfo {

	public LocalPVRFileInfo(HiDtvMediaPlayer dtvPlayer, String fileName) {
	}
}
