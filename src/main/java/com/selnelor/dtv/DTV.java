/*
 * Declares the whole DTV surface as abstract methods and owns the one process-wide instance, which
 * getInstance creates; that is the only concrete code here. The instance is always a
 * com.mimeren.dtv.LocalDTV. Both static fields are protected, so subclasses can read or replace
 * the instance.
 */
package com.selnelor.dtv;

import com.selnelor.dtv.book.BookManager;
import com.selnelor.dtv.channel.AtvChannelManager;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.ci.CiManager;
import com.selnelor.dtv.config.DTVConfig;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.hardware.HardwareManager;
import com.selnelor.dtv.message.IDTVListener;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.service.ClosedCaptionManager;
import com.selnelor.dtv.ota.OTA;
import com.selnelor.dtv.pc.ParentalControlManager;
import com.selnelor.dtv.play.PlayerManager;
import com.selnelor.dtv.pvrfileplay.PVRFilePlayer;
import com.selnelor.dtv.record.RecorderManager;

/** Entry to the DTV stack: its managers and stack-level calls; getInstance opens the one plug-in. */
public abstract class DTV {
	/**
	 * Guards both the null check and the creation, so two concurrent first calls cannot build two
	 * instances.
	 */
	protected static final Object mDtvLock = new Object();
	protected static DTV mLocalDTV = null;

	/** Returns the one DTV, creating it with this URI when there is none. */
	public static DTV getInstance(String uri) {
		synchronized (mDtvLock) {
			// Once an instance exists the uri is ignored; getInstance("a") followed by
			// getInstance("b") returns the object built from "a" both times.
			if (mLocalDTV == null) {
				mLocalDTV = new com.mimeren.dtv.LocalDTV(uri);
			}
			return mLocalDTV;
		}
	}

	public abstract CiManager getCiManager();
	public abstract BookManager getBookManager();
	public abstract ChannelManager getChannelManager();
	public abstract AtvChannelManager getAtvChannelManager();
	public abstract ClosedCaptionManager getCCManager();
	public abstract ParentalControlManager getParentalControlManager();
	public abstract DTVConfig getConfig();
	public abstract EPG getEPG();
	public abstract OTA getOTA();
	public abstract HardwareManager getHWManager();
	public abstract NetworkManager getNetworkManager();
	public abstract PlayerManager getPlayerManager();
	public abstract RecorderManager getRecordManager();
	public abstract PVRFilePlayer getPVRFilePlayer();
	/**
	 * Nothing in this class sets mLocalDTV back to null, so getInstance keeps returning the stored
	 * object unless a subclass clears it.
	 */
	public abstract void release();
	public abstract void subScribeEvent(int eventID, IDTVListener eventListener, int privateParam);
	public abstract void unSubScribeEvent(int eventID);
	public abstract void unSubScribeEvent(int eventID, IDTVListener eventListener);
	public abstract String getStackVersion();
	public abstract int prepareDTV();
	public abstract int unPrepareDTV();
	public abstract int onStandby();
	public abstract int onWakeup();
	public abstract int setCountry(String country);
	public abstract String getCountry();
	public abstract int setAreaCode(int areaCode);
	public abstract int getAreaCode();
	public abstract int startInject(String streamFile);
	public abstract int stopInject();
	public abstract int setFeFakeMode(boolean enable);
}
