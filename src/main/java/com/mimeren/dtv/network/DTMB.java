/*
 * Represents one DTMB delivery system whose transponder tables, scans and selection state are held
 * by the player. The object keeps only the deliver ID, tuner ID, country, selected flag and a scan
 * list set by the caller. Calls are forwarded to the player tagged with EnNetworkType.DTMB or the
 * deliver ID, and transponder lists are read in pages of FREQUENCYLIST_MAX_SIZE. The tuner and
 * scan-status objects are built once when first requested. startScan reads the scan list, so
 * setScanMultiplexes should come first.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.ScanStatus;
import com.selnelor.dtv.network.ScanType;

import java.util.ArrayList;
import java.util.List;

/**
 * DTMB network that keeps only its deliver ID, tuner ID, country and selection flag locally and
 * delegates table storage and scanning to the player.
 */
public class DTMB extends DVBTNetwork {
	private static final String TAG = "DTMB";
	/**
	 * 0 is the player's success code; other codes are returned as they are.
	 */
	private static final int CMD_RETURN_VALUE_SUCCESS = 0;

	private static final int FREQUENCYLIST_MAX_SIZE = 200;

	/**
	 * The tuner ID field defaults to 0, so only a constructor given -1 turns off getTuner and
	 * getScanStatues.
	 */
	private static final int TUNER_ID_IVALIDATE = -1;
	private static final int DELIVER_ID_IVALIDATE = -1;

	private HiDtvMediaPlayer mLocalDtvPlayer = null;
	private LocalTuner mLocalTuner = null;
	private int mLocalTunerID = 0;
	/**
	 * Built on the first getScanStatues call and then reused.
	 */
	private ScanStatus mLocalScanStatus = null;

	/** local network param **/
	private int mLocalID = DELIVER_ID_IVALIDATE;
	private String mLocalCountry = null;
	private boolean bLocalSelect = false;
	/**
	 * Initialised empty so startScan can take its size safely before setScanMultiplexes is called.
	 */
	private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();

	/**
	 * The tuner ID stays 0 with this constructor.
	 */
	public DTMB(HiDtvMediaPlayer dtvPlayer, int id, String country,boolean isSelect){
		this.mLocalDtvPlayer = dtvPlayer;
		this.mLocalID = id;
		this.mLocalCountry = country;
		this.bLocalSelect = isSelect;
	}
	
	public DTMB(HiDtvMediaPlayer dtvPlayer, int id,int tunerID, String country,boolean isSelect){
		this.mLocalDtvPlayer = dtvPlayer;
		this.mLocalID = id;
		this.mLocalTunerID = tunerID;
        this.mLocalCountry = country;
        this.bLocalSelect = isSelect;
	}
	
	/**
	 * The deliver ID stays -1, so methods that need it return null until setID is called.
	 */
	public DTMB(HiDtvMediaPlayer dtvPlayer){
		this.mLocalDtvPlayer = dtvPlayer;
	}
	
	@Override
	public String getCountry() {
		return mLocalCountry;
	}
	
	@Override
	public Multiplex createMultiplex() {
		Multiplex tp = null;
		if(DELIVER_ID_IVALIDATE == mLocalID){
			return tp;
		}
		// Returned only when addTP under this deliver ID reports 0; otherwise null.
		LocalDTMBChannelDot tempTP = new LocalDTMBChannelDot(mLocalDtvPlayer,this); 
		if(CMD_RETURN_VALUE_SUCCESS == mLocalDtvPlayer.addTP(EnNetworkType.DTMB, mLocalID, tempTP)){
			tp = tempTP;
		}
		return tp;
	}

	/**
	 * Creates a transponder for this network without adding it to the player's table.
	 */
	@Override
	public Multiplex createTmpMultiplex() {
		Multiplex tp = null;
		if(DELIVER_ID_IVALIDATE == mLocalID){
			return tp;
		}
		tp = new LocalDTMBChannelDot(mLocalDtvPlayer,this);
		return tp;
	}
	
	@Override
	public List<Multiplex> getPresetMultiplexes() {
		List<Multiplex> lstRet = new ArrayList<Multiplex> ();
		Log.i(TAG,"getPresetMultiplexes deliver id =" + this.mLocalID);
		// Used only as a gate; the loop below ends on an empty or null page.
		int nCount = mLocalDtvPlayer.getPresetTPCount(EnNetworkType.DTMB);
		Log.i(TAG,"getPresetMultiplexes nCount =" + nCount);
		if(0< nCount ){
			int nStartIndex = 0;
			// Pages begin at the count already gathered: pages of 200, 200 and 50 followed by an
			// empty list give start indices 0, 200, 400 and 450.
			List<Multiplex> lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.DTMB,this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
			while (null != lstGetTP && 0 < lstGetTP.size()) {
				lstRet.addAll(lstGetTP);
				nStartIndex = lstRet.size();
				lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.DTMB,this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
			}
		}
		return lstRet;
	}

	public void setID(int nID) {
		this.mLocalID = nID;
	}

	@Override
	public int getID() {
		return mLocalID;
	}
	@Override
	public Multiplex getMultiplexById(int nID) {
		// Any negative ID returns null without a player call.
		if(0 <= nID){			
			return mLocalDtvPlayer.getTPByID(nID);
		}
		return null;
	}

	@Override
	public List<Multiplex> getMultiplexes() {
		List<Multiplex> lstRet = new ArrayList<Multiplex> ();
		// Gives null when the deliver ID is unset, and an empty list when the player reports no
		// transponders.
		if(DELIVER_ID_IVALIDATE >= mLocalID){
			return null;
		}
		Log.i(TAG,"getMultiplexes deliver id =" + this.mLocalID);
		// The count is taken by deliver ID, while the pages are requested by network type and this
		// network.
		int nCount = mLocalDtvPlayer.getTPCountByDeliverID(this.mLocalID);
		Log.i(TAG,"getMultiplexes nCount =" + nCount);
		if(0< nCount ){
			int nStartIndex = 0;
			List<Multiplex> lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.DTMB,this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
			while (null != lstGetTP && 0 < lstGetTP.size()) {
				lstRet.addAll(lstGetTP);
				nStartIndex = lstRet.size();
				lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.DTMB,this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
			}
		}
		return lstRet;
	}
	
	@Override
	public List<Multiplex> getScanMultiplexes() {
		// Hands out the stored list, so caller edits affect startScan.
		return mLstScanTPs;
	}

	@Override
	public int recoverMultiplexes() {
		// Restores all tables.
		return this.mLocalDtvPlayer.restoreTable(EnTableType.ALL);
	}

	@Override
	public int removeMultiplex(Multiplex multiplexe) {
		int nRet = -1;
		if(null != multiplexe){
			// The cast throws ClassCastException unless the argument is a LocalDTMBChannelDot;
			// null gives -1.
			LocalDTMBChannelDot tp = (LocalDTMBChannelDot)multiplexe;
			nRet = mLocalDtvPlayer.removeTPByID(tp.getID());
		}
		return nRet;
	}
		
	@Override
	public int saveMultiplexes() {
		// Only the TP table is saved here; saveScanResult saves all tables.
		return this.mLocalDtvPlayer.saveTable(EnTableType.TP);
	}
	
	@Override
	public void setScanMultiplexes(List<Multiplex> tpLists) {
		// A null list is logged and the old list kept.
		if(null == tpLists){
			Log.e(TAG, "setScanMultiplexes tpLists is null");
		}else{
			this.mLstScanTPs = tpLists;
		}		
	}

	@Override
	public EnNetworkType getNetworkType() {		
		return EnNetworkType.DTMB;
	}

	@Override
	public ScanStatus getScanStatues() {
		// Null only for tuner ID -1; otherwise one status object is created and reused.
		if(TUNER_ID_IVALIDATE == mLocalTunerID){
			return null;
		}
		if(null == mLocalScanStatus){
			mLocalScanStatus = new LocalScanStatus(mLocalDtvPlayer, mLocalTunerID);
		}
		return mLocalScanStatus;
	}

	@Override
	public Tuner getTuner() {
		Tuner retTuner = null;
		// Needs a tuner ID above -1 and a set deliver ID. The deliver ID is handed over by value,
		// so setID does not update an existing tuner.
		if(TUNER_ID_IVALIDATE >= mLocalTunerID || DELIVER_ID_IVALIDATE == mLocalID){
			return retTuner;
		}
		if(null == mLocalTuner){
			mLocalTuner = new LocalTuner(mLocalDtvPlayer, mLocalTunerID, mLocalID);
		}
		retTuner = mLocalTuner;
		return retTuner;
	}
	
	public int getTunerID() {
		return mLocalTunerID;
	}
	
	@Override
	public int recoveryScanResult() {
		int nRet = -1;
		if(null != mLocalDtvPlayer){
			Log.d(TAG, "==recoveryScanResult==");
			nRet = mLocalDtvPlayer.restoreTable(EnTableType.ALL);			
		}
		return nRet;
	}

	@Override
	public int saveScanResult() {
		int nRet = -1;
		if(null != mLocalDtvPlayer){
			Log.d(TAG, "==saveScanResult==");
			nRet = mLocalDtvPlayer.saveTable(EnTableType.ALL);			
		}
		return nRet;
	}
	
	@Override
	public int startScan(ScanType type) {
		int nRet = -1;
		// Without a type, -1 is returned and no scan starts.
		if(null == type){
			Log.i(TAG,"FAIL,the param is null, type=");
			return nRet;
		}
		
		if(ScanType.EnBaseScanType.SINGLE_MULTI == type.getBaseType()){
			Log.i(TAG,"startScan SINGLE_MULTI== ");
			// A scan list of 0 or 1 transponders uses single-frequency scanning, and 2 or more use
			// multi-frequency scanning.
			if(mLstScanTPs.size()<=1){
				nRet = mLocalDtvPlayer.feDtmbSingleFreqScan(this,type);
			}else{
				nRet = mLocalDtvPlayer.feDtmbMultiFreqScan(this,type);
			}
		}else if (ScanType.EnBaseScanType.ZONE == type.getBaseType()){
			// ZONE, STEP and any other unmatched base type start nothing and return -1.
			Log.e(TAG,"startScan zone== not support");
		}else if (ScanType.EnBaseScanType.AUTO_FULL == type.getBaseType()){
			Log.i(TAG,"startScan auto== ");
			// The NIT setting plays no part in choosing the DTMB automatic scan.
			nRet = mLocalDtvPlayer.feDtmbAutoScan(this,type);
		}
		
		return nRet;
	}
	
	@Override
	public int pauseScan() {
		// The player's pause, resume and stop calls take no network or tuner argument.
		return mLocalDtvPlayer.fePauseSearch();
	}

	@Override
	public int resumeScan() {
		return mLocalDtvPlayer.feResumeSearch();
	}
	
	@Override
	public int stopScan(boolean bSync) {
		Log.d(TAG, "stopScan== bSync="+bSync);
		return mLocalDtvPlayer.feStopSearch(bSync);
	}

	@Override
	public boolean isSelected() {
		return bLocalSelect;
	}

	@Override
	public int setSelect(boolean bSelect) {
		// An unchanged value returns 0 with no player call.
		if(bSelect == bLocalSelect){
			return CMD_RETURN_VALUE_SUCCESS;
		}
		int nRet = mLocalDtvPlayer.editDeliverSystem(this.getNetworkType(),this.getID(),bSelect,this.getCountry());
		// The flag is updated only on success, keeping isSelected unchanged after a rejected edit.
		if(CMD_RETURN_VALUE_SUCCESS == nRet){
			this.bLocalSelect = bSelect;
		}
		return nRet;
	}
}
