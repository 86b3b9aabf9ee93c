/*
 * Static helpers for a background service. They set system properties that control input blocking
 * and cache dropping, and they read /proc/meminfo to decide whether free memory is low. They also
 * start or stop DTV playback for a fixed set of source ids. Each method is independent, and no
 * state is kept between calls.
 */
package com.selnelor.android.hiRMService.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.util.Log;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.PlayerManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class Util {

	private static final String TAG = "HiSTR_RMService_Util";

	private static final boolean DBG = true;

	/**
	 * Both switchDTV and stopDTV pass this string to DTV.getInstance.
	 */
	private static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhi_dtvfrm_plugin.libhipvr_plugin.libhidtv_multiroom_plugin";

	private static final String MEMINFO_FILE = "/proc/meminfo";
	/**
	 * isLowMemFree reports low memory when free memory is below this fraction of the total, e.g.
	 * 2000 MB total gives a 400 MB threshold.
	 */
	private static final double MEM_CRITICAL_RATIO = 0.2;

	public static void setSuspendingTag() {
	}
	
	public static void closeInputBlock(Context mContext) {
		PowerManager mPowerManager = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);               
		SystemProperties.set("sys.ddr.ir.inputBlock", "false");
		Log.d(TAG, "disable input block!");		       
	}
	
	public static void setWifiPowerOn() {
	}
	
	public static void setStrBootanimation(){
	}

    public static void setDropCache(){
        Log.d(TAG, "write 1 to /proc/sys/vm/drop_caches");
        // Only the system property is set here; nothing in this method writes
        // /proc/sys/vm/drop_caches itself.
        SystemProperties.set("sys.str.drop_caches", "1");
    }
	
	/**
	 * Returns true when MemFree is under MEM_CRITICAL_RATIO of MemTotal, with both taken from
	 * /proc/meminfo in whole MB.
	 */
	public static boolean  isLowMemFree()
	{
		int memTotal = 0;
		int memFree = 0;
		int memCached = 0;
		BufferedReader memBr = null;
		try {
			memBr = new BufferedReader(new FileReader(MEMINFO_FILE), 8192);
			String line;
			while((line = memBr.readLine()) != null) {
				// A line such as "MemTotal:  2048000 kB" splits into ["MemTotal:", "2048000",
				// "kB"], so fields[1] / 1024 gives 2000 MB; startsWith("Cached") does not match
				// "SwapCached".
				if(line.startsWith("MemTotal")) {	
					String[] fields = line.split("\\s+");
					if(fields.length >= 2) {
							memTotal = Integer.parseInt(fields[1])/1024;	// convert to MB
					}
				} else if(line.startsWith("MemFree")) {
					String[] fields = line.split("\\s+");
					if(fields.length >= 2) {
						memFree = Integer.parseInt(fields[1])/1024;	// convert to MB
					}				
				} else if(line.startsWith("Cached")) {
					String[] fields = line.split("\\s+");
					if(fields.length >= 2) {
						memCached = Integer.parseInt(fields[1]) / 1024; //convert to MB
					}
				}
				
				// The loop stops once all three values are positive; if one stays 0 (absent, or
				// under 1024 kB after integer division) the whole file is read.
				if(memTotal > 0 && memFree > 0 && memCached > 0) {	// all needed data read, quit
					Log.i(TAG, "MemTotal = " + memTotal + "MB, "
							+ "MemFree = " + memFree + "MB, "
							+ "Cached = " + memCached + "MB, "
							+ "MemFree critical ratio = " + MEM_CRITICAL_RATIO);
					break;				
				}
			}
		} catch(FileNotFoundException e) {
			Log.e(TAG, "FileNotFoundException:"+e);
		} catch(IOException e) {
			Log.e(TAG, "IOException:"+e);
		} catch(NumberFormatException e) {
			Log.e(TAG, "NumberFormatException:"+e);
		} finally {
            if(memBr != null) {
            	try {
            		memBr.close();
            	} catch (IOException e) {
        			Log.e(TAG, "close BufferedReader IOException:"+e);
            	}
            }
		}   

		// Example: total 2000 MB and free 350 MB gives 350 < 400, so true.
		return (memFree < memTotal * MEM_CRITICAL_RATIO) ? true : false;
	}

	/**
	 * Only source ids 1, 2, 18, 19 and 21 go on, others return at once. It reuses the first
	 * existing player or creates one, prepares DTV, sets the network type for the source, then
	 * resumes, shows video and tunes to the default open channel.
	 */
	public static void switchDTV(Context context, int source){
		switch(source){
			case 1:
			case 2:
			case 18:
			case 19:
			case 21:
				break;
			default:
				return;
		}	
		
		DTV mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
		NetworkManager mNetworkManager = mDTV.getNetworkManager();
		ChannelManager mChannelManager = mDTV.getChannelManager();
		PlayerManager playerManager = mDTV.getPlayerManager();
		Player mPlayer = null;
		if(playerManager.getPlayers().size()>0){
			mPlayer = playerManager.getPlayers().get(0);
		}else{
			mPlayer = playerManager.createPlayer();
		}
		
		if(mDTV != null){
			mDTV.prepareDTV();
			// Source-to-network mapping: 1 cable, 2 DTMB, 18 terrestrial, 19 ATSC-T, 21 ISDB
			// terrestrial.
			switch(source){
				case 1:
					mNetworkManager.setCurrentNetworkType(EnNetworkType.CABLE);
					break;
				case 2:
					mNetworkManager.setCurrentNetworkType(EnNetworkType.DTMB);
					break;
				case 18:
					mNetworkManager.setCurrentNetworkType(EnNetworkType.TERRESTRIAL);
					break;
				case 19:
					mNetworkManager.setCurrentNetworkType(EnNetworkType.ATSC_T);
					break;
				case 21:
					mNetworkManager.setCurrentNetworkType(EnNetworkType.ISDB_TER);
					break;
			
				default:
					break;
			}
			
			if(mPlayer != null){
				mPlayer.resumeResource();
				mPlayer.showVideo(true);
				mPlayer.changeChannel(mChannelManager.getDefaultOpenChannel());
			}
			
		}
	}
	
	/**
	 * Uses the same source filter as switchDTV and releases the first player's resource with
	 * argument 0; when there are no players, nothing is released.
	 */
	public static void stopDTV(Context context, int source){
		switch(source){
			case 1:
			case 2:
			case 18:
			case 19:
			case 21:
				break;
			default:
				return;
		}	
		
		DTV mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
		NetworkManager mNetworkManager = mDTV.getNetworkManager();
		ChannelManager mChannelManager = mDTV.getChannelManager();
		PlayerManager playerManager = mDTV.getPlayerManager();
		Player mPlayer = null;
		if(playerManager.getPlayers().size()>0){
			mPlayer = playerManager.getPlayers().get(0);
			mPlayer.releaseResource(0);
		}
	}
}
