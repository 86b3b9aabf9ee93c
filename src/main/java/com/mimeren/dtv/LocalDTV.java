package com.mimeren.dtv;

import android.util.Log;

import com.mimeren.dtv.book.LocalBookManager;
import com.mimeren.dtv.channel.LocalAtvChannelManager;
import com.mimeren.dtv.channel.LocalChannelManager;
import com.mimeren.dtv.ci.LocalCiManager;
import com.mimeren.dtv.config.LocalDTVConfig;
import com.mimeren.dtv.epg.LocalEPG;
import com.mimeren.dtv.hardware.LocalHardwareManager;
import com.mimeren.dtv.network.LocalNetworkManager;
import com.mimeren.dtv.network.service.LocalClosedCaptionManager;
import com.mimeren.dtv.ota.LocalOTA;
import com.mimeren.dtv.pc.LocalParentalControlManager;
import com.mimeren.dtv.play.LocalPlayerManager;
import com.mimeren.dtv.pvrfileplay.LocalPVRFilePlayer;
import com.mimeren.dtv.record.LocalRecorderManager;
import com.selnelor.dtv.DTV;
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

import java.io.IOException;

public class LocalDTV extends DTV {
	// Log tag
	private static final String TAG = "LocalDTV";

	/**
	 * Created in the constructor and never reassigned; sub-managers reach it through
	 * getHiDtvMediaPlayer, so all of them talk to the same player.
	 */
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	
	// Lazily created sub-managers
	private LocalChannelManager localChannelManager = null;
    private LocalAtvChannelManager localAtvChannelManager = null;
	private LocalPlayerManager localPlayerManager = null;
	private LocalClosedCaptionManager mLocalCCManager = null;
        private LocalNetworkManager mLocalNetworkManager = null;
        private LocalDTVConfig mLocalDTVConfig = null;
        private LocalEPG mLocalEPGMgr = null;
	private LocalBookManager mLocalBookManager = null;
	private LocalCiManager mLocalCiManager = null;
	private LocalHardwareManager mLocalHardwareManager = null;
	private LocalRecorderManager mLocalRecorderManager = null;
	private LocalPVRFilePlayer mLocalPVRFilePlayer = null;
        
        private LocalOTA mLocalOTAMgr = null;
        private LocalParentalControlManager mLocalPCManager = null;
	/**
	 * Set by release() and checked by every manager getter; once true, no manager is created, so a
	 * getter whose cache was cleared returns null.
	 */
	private boolean bRelease = false;
	
	/**
	 *
	 * <p>LocalDTV
	 * <p>This constructor is absolutely for the dtv plugin.
	 * @param URI is dtv play,the string should be starts with dtv-live://.
	 */
	public LocalDTV(String URI){
        // The player is created before the URI check, so it exists even when the constructor then
        // throws.
        Log.v(TAG,"LocalDTV created by " + URI + ".");
        mHiDtvMediaPlayer = new HiDtvMediaPlayer();
        bRelease = false;
        if(null !=URI && URI.startsWith("dtv-live://")) {
            try {
                // An IOException from loading the plugin library is rethrown as
                // IllegalArgumentException, so callers see a single exception type for both a bad
                // prefix and a failed load.
                mHiDtvMediaPlayer.setPlugins(URI);
            } catch (IOException e) {
                throw new IllegalArgumentException("parameter is invalid,library file load failure");
            }

            Log.v(TAG, "+++ mHiDtvMediaPlayer=" + mHiDtvMediaPlayer);
            
            // initSubObject is empty, so no manager exists after construction; each one is built
            // on demand by its getter.
            initSubObject();
            
        }else{
            throw new IllegalArgumentException("parameter is invalid,the string should be start with dtv-live://");
        }
	}
	
	/**
	 * Hook for sub-object initialization; currently does nothing.
	 */
	private void initSubObject(){
	}
	
	public HiDtvMediaPlayer getHiDtvMediaPlayer(){
		return mHiDtvMediaPlayer;
	}

	@Override
	public  CiManager getCiManager(){
		// The lazy pattern used by every getter below: build on the first call while not released,
		// then always return the cached instance.
		if(mLocalCiManager == null&&!bRelease)
	    	mLocalCiManager =new LocalCiManager(this);
		return mLocalCiManager;
	}
	
	@Override
	public  BookManager getBookManager(){
		if(mLocalBookManager == null&&!bRelease)
			mLocalBookManager=new LocalBookManager(this);
		return mLocalBookManager;
	}
	
	@Override
	public ChannelManager getChannelManager(){
		if(localChannelManager == null&&!bRelease){
			localChannelManager = new LocalChannelManager(this);
		}
		return localChannelManager;
	}

    @Override
    public AtvChannelManager getAtvChannelManager(){
      if(localAtvChannelManager == null&&!bRelease){
			localAtvChannelManager = new LocalAtvChannelManager(this);
		}
		return localAtvChannelManager;
    }
    
	@Override
	public  ClosedCaptionManager getCCManager(){
		// Logs on every call, not only when the manager is first created.
		Log.i(TAG, " ----- getCCManager ----------");
		if(mLocalCCManager == null&&!bRelease)
			mLocalCCManager = new LocalClosedCaptionManager(this);
		return mLocalCCManager;
	}
	
	@Override
	public ParentalControlManager getParentalControlManager(){
		if(mLocalPCManager == null&&!bRelease)
			mLocalPCManager = new LocalParentalControlManager(this);
		return mLocalPCManager;
	}
	
	@Override
	public DTVConfig getConfig(){
		if(mLocalDTVConfig==null&&!bRelease)
			mLocalDTVConfig = new LocalDTVConfig(this);
		return mLocalDTVConfig;
	}
	
	@Override
	public  EPG getEPG(){
		if(mLocalEPGMgr==null&&!bRelease)
			mLocalEPGMgr = new LocalEPG(this);
		return mLocalEPGMgr;
	}
	
	@Override
	public OTA getOTA(){
		if(mLocalOTAMgr == null&&!bRelease)
			mLocalOTAMgr = new LocalOTA(this);
		return mLocalOTAMgr;
	}
	
	@Override
	public HardwareManager getHWManager(){
		
		Log.e(TAG," == mHiDtvMediaPlayer=" + mHiDtvMediaPlayer);
		// Unlike the other managers, this one gets the player and the config manager rather than
		// this instance; calling getConfig() here also creates the config manager if it does not
		// exist yet.
		if(mLocalHardwareManager == null&&!bRelease)
			mLocalHardwareManager =new LocalHardwareManager(mHiDtvMediaPlayer,getConfig());
		return mLocalHardwareManager;
	}
	
	@Override
	public NetworkManager getNetworkManager(){
		if(mLocalNetworkManager == null&&!bRelease)
                    mLocalNetworkManager = new LocalNetworkManager(this);
		return mLocalNetworkManager;
	}
	
	@Override
	public  PlayerManager getPlayerManager(){
		if(localPlayerManager == null && !bRelease){
			localPlayerManager = new LocalPlayerManager(this);
		}
		return localPlayerManager; 
	}

	@Override
	public  RecorderManager getRecordManager(){
		if(mLocalRecorderManager == null && !bRelease){
			mLocalRecorderManager = new LocalRecorderManager(this);
		}
		return mLocalRecorderManager;
	}

	@Override
	public  PVRFilePlayer getPVRFilePlayer(){
		if(mLocalPVRFilePlayer == null && !bRelease){
			mLocalPVRFilePlayer = new LocalPVRFilePlayer(this);
		}
		return mLocalPVRFilePlayer;
	}
	
	@Override
	public void release(){
            // The player is disconnected first; the flag is set before the fields are cleared, so
            // a getter called afterwards cannot rebuild a manager that was just dropped.
            mHiDtvMediaPlayer._disconnect();
            bRelease = true;
            localChannelManager = null;
            localPlayerManager = null;
            mLocalCCManager = null;
            mLocalNetworkManager = null;
            mLocalDTVConfig = null;
            mLocalEPGMgr = null;
            mLocalBookManager = null;
            mLocalHardwareManager = null;
            mLocalRecorderManager = null;
            mLocalPVRFilePlayer = null;
            mLocalCiManager = null;
            mLocalOTAMgr = null;
            mLocalPCManager = null;
            localAtvChannelManager = null;
            // Clearing the static reference under mDtvLock means code reading it under the same
            // lock sees either this live instance or null. The player itself is not cleared, so
            // the forwarding methods below still call it after release.
            synchronized(mDtvLock){
                LocalDTV.mLocalDTV = null;
            }
	}
	
	@Override
	public void subScribeEvent(int eventID,IDTVListener eventListener,int privateParam){
		mHiDtvMediaPlayer.subScribeEvent(eventID, eventListener, privateParam);
	}
	
	@Override
	public void unSubScribeEvent(int eventID){
		// Delegates to the player's two-argument form with a null listener.
		mHiDtvMediaPlayer.unSubScribeEvent(eventID, null);
	}

	@Override
	public void unSubScribeEvent(int eventID, IDTVListener eventListener){
		mHiDtvMediaPlayer.unSubScribeEvent(eventID, eventListener);
	}
	
	@Override
	public String getStackVersion(){
		// Returned as given by the player; no caching or parsing here.
		return mHiDtvMediaPlayer.commGetStackVersion();
	}
	
	@Override
	public int prepareDTV(){
		// prepareDTV and unPrepareDTV only forward; this class keeps no state on whether the stack
		// is prepared.
		return mHiDtvMediaPlayer.commPrepareDTV();
	}
	
	@Override
	public int unPrepareDTV(){
		return mHiDtvMediaPlayer.commUnPrepareDTV();
	}

	@Override
	public int onStandby(){
		// Standby and wakeup are passed through without touching the cached managers, which stay
		// valid across both.
		return mHiDtvMediaPlayer.commOnStandby();
	}
	
	@Override
	public int onWakeup(){
		return mHiDtvMediaPlayer.commOnWakeup();
	}
	
	@Override
	public int setCountry(String country){
		// The country string is passed on unchecked; any validation is left to the player.
		return mHiDtvMediaPlayer.cfgSetCountry(country);
	}
	
	@Override
	public String getCountry(){
		return mHiDtvMediaPlayer.cfgGetCountry();
	}
	
	@Override
	public int setAreaCode(int areaCode){
		return mHiDtvMediaPlayer.cfgSetAreaCode(areaCode);
	}
	
	@Override
	public int getAreaCode(){
		return mHiDtvMediaPlayer.cfgGetAreaCode();
	}
	
	@Override
	public int startInject(String streamFile){
            Log.e(TAG,"aaa");
            // Test hook: starts injecting the named stream file through the player; stopInject
            // ends it.
            return mHiDtvMediaPlayer.testStartInject(streamFile);
	}

	@Override
	public int stopInject(){
            return mHiDtvMediaPlayer.testStopInject();
	}
        
	@Override
	public int setFeFakeMode(boolean enable){
            // Turns the player's fake front-end test mode on or off and returns its status code.
            return mHiDtvMediaPlayer.testSetFeFakeMode(enable);

	}
}
