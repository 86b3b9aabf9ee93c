/*
 * Holds the current delivery system type and hands out the TimeManager; the channel tests switch
 * this type to change which channels count.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.network.si.TimeManager;

/** The networks: the current network type and the time manager. */
public abstract class NetworkManager {
	public abstract EnNetworkType getCurrentNetworkType();
	public abstract int setCurrentNetworkType(EnNetworkType type);
	public abstract TimeManager getTimeManager();
}
