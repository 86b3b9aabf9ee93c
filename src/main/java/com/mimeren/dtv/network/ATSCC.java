/*
 * Wraps one ATSC cable delivery system as a DVBCNetwork and forwards transponder, table and scan
 * requests to the HiDtvMediaPlayer it was built with. The deliver id gates transponder creation,
 * listing and tuner access. The tuner id gates scan status and tuner access. Transponder lists are
 * pulled from the player in fixed-size pages. The scan list is held locally, and the tuner and
 * scan-status objects are built on first request and then reused. A change of selection is
 * committed to the player first and mirrored locally only when the player reports success.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.DVBCNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.ScanStatus;
import com.selnelor.dtv.network.ScanType;

import java.util.ArrayList;
import java.util.List;

/**
 * ATSC cable network. Every table operation goes through the player with type ATSC_CAB; this
 * object only keeps the deliver id, tuner id, country and selection flag.
 */
public class ATSCC extends DVBCNetwork {
    private static final String TAG = "ATSCC";
    /**
     * Sentinel for "no deliver system"; the single-argument constructor leaves the id at this
     * value, so createMultiplex, createTmpMultiplex, getMultiplexes and getTuner all refuse to act
     * until setID is called.
     */
    private static final int DELIVER_ID_IVALIDATE = -1;
    private static final int CMD_RETURN_VALUE_SUCCESS = 0;

    private HiDtvMediaPlayer mLocalDtvPlayer = null;
    private LocalTuner mLocalTuner = null;
    /**
     * Defaults to 0 rather than TUNER_ID_IVALIDATE, so an object built without a tuner id still
     * reports tuner 0 and getScanStatues returns a status for it.
     */
    private int mLocalTunerID = 0;
    private ScanStatus mLocalScanStatus = null;
    private int mLocalID = DELIVER_ID_IVALIDATE;
    private String mLocalCountry = null;
    private boolean bLocalSelect = false;
    /**
     * Starts empty, not null, so getScanMultiplexes returns a list even before any scan list is
     * set.
     */
    private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();
    private static final int TUNER_ID_IVALIDATE = -1;
    /**
     * Page size for each list request to the player; it limits one call, not the total number of
     * entries returned.
     */
    private static final int FREQUENCYLIST_MAX_SIZE = 200;

    public ATSCC(HiDtvMediaPlayer dtvPlayer){
        mLocalDtvPlayer = dtvPlayer;
    }

    public ATSCC(HiDtvMediaPlayer dtvPlayer, int id, int tunerID, String country, boolean isSelect){
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalTunerID = tunerID;
        mLocalCountry = country;
        bLocalSelect = isSelect;
    }

    public ATSCC(HiDtvMediaPlayer dtvPlayer, int id, String country, boolean isSelect){
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalCountry = country;
        bLocalSelect = isSelect;
    }

    public String getCountry() {
        return this.mLocalCountry;
    }

    /**
     * The transponder is handed back only if the player accepted it (result 0); an invalid deliver
     * id or any non-zero result yields null and the object is discarded.
     */
    public Multiplex createMultiplex() {
        Multiplex tp = null;
        if (DELIVER_ID_IVALIDATE != mLocalID) {
            LocalATSCCChannelDot tempTP = new LocalATSCCChannelDot(mLocalDtvPlayer, this);
            int result = mLocalDtvPlayer.addTP(EnNetworkType.ATSC_CAB, mLocalID, tempTP);
            if (result == CMD_RETURN_VALUE_SUCCESS) {
                tp = tempTP;
            }
        }
        return tp;
    }
    
    /**
     * Same object as createMultiplex, but never registered with the player, so nothing is stored
     * until the caller adds it some other way.
     */
    public Multiplex createTmpMultiplex() {
        Multiplex tp = null;
        if (DELIVER_ID_IVALIDATE != mLocalID) {
            tp = new LocalATSCCChannelDot(mLocalDtvPlayer, this);
        }
        return tp;
    }

    public List<Multiplex> getPresetMultiplexes() {
        List<Multiplex> lstRet = new ArrayList<Multiplex>();
        List<Multiplex> lstGetTP = null;
        Log.i(TAG, "getPresetMultiplexes deliver id =" + mLocalID);
        int nCount = mLocalDtvPlayer.getPresetTPCount(EnNetworkType.ATSC_CAB);
        Log.i(TAG, "getPresetMultiplexes nCount =" + nCount);
        // The count only decides whether to fetch at all; the loop ends on a null or empty page,
        // so the result can differ from nCount. For example, with 450 entries the pages are 200,
        // 200 and 50, followed by an empty fourth call.
        if (nCount > 0)
        {
            int nStartIndex = 0;
            // fetch page by page until the player returns an empty page
            lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.ATSC_CAB, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
            while ((null != lstGetTP) && (lstGetTP.size() > 0))
            {
                lstRet.addAll(lstGetTP);
                nStartIndex = lstRet.size();
                lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.ATSC_CAB, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
            }
        }
        return lstRet;
    }

    public void setID(int nID) {
        this.mLocalID = nID;
    }

    public int getID() {
        return this.mLocalID;
    }

    /**
     * Negative ids return null without calling the player; lookup is by transponder id alone, not
     * filtered by this network.
     */
    public Multiplex getMultiplexById(int nID) {
        if (nID >= 0) {
            return mLocalDtvPlayer.getTPByID(nID);
        }
        else {
            return null;
        }
    }

    public List<Multiplex> getMultiplexes() {
        List<Multiplex> lstRet = new ArrayList<Multiplex>();
        List<Multiplex> lstGetTP = null;
        // An invalid deliver id returns null, while a valid id with no transponders returns an
        // empty list, so callers must handle both.
        if (mLocalID > DELIVER_ID_IVALIDATE){
            Log.i(TAG, "getMultiplexes deliver id =" + mLocalID);
            int nCount = mLocalDtvPlayer.getTPCountByDeliverID(mLocalID);
            Log.i(TAG, "getMultiplexes nCount =" + nCount);
            if (nCount > 0)
            {
                int nStartIndex = 0;
                lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.ATSC_CAB, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
                // Each next page starts at the number of entries collected so far, so a short or
                // empty page ends the paging without skipping or re-reading entries.
                while ((null != lstGetTP) && (lstGetTP.size() > 0))
                {
                    lstRet.addAll(lstGetTP);
                    nStartIndex = lstRet.size();
                    lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.ATSC_CAB, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
                }
            }
            return lstRet;
        }else{
            return null;
        }
    }

    public List<Multiplex> getScanMultiplexes() {
        return mLstScanTPs;
    }

    /**
     * Restores every table, not only the transponder table that saveMultiplexes writes.
     */
    public int recoverMultiplexes() {
        return mLocalDtvPlayer.restoreTable(EnTableType.ALL);
    }

    /**
     * The argument must be a LocalATSCCChannelDot, or the cast throws ClassCastException; null
     * returns -1 without calling the player.
     */
    public int removeMultiplex(Multiplex multiplexe) {
        int nRet = -1;
        LocalATSCCChannelDot tp = null;

        if (multiplexe != null)
        {
            tp = (LocalATSCCChannelDot) multiplexe;
            nRet = mLocalDtvPlayer.removeTPByID(tp.getID());
        }
        return nRet;
    }

    public int saveMultiplexes() {
        return mLocalDtvPlayer.saveTable(EnTableType.TP);
    }

    /**
     * A null list is ignored and the previous list kept; otherwise the caller's list object itself
     * is stored and later returned by getScanMultiplexes.
     */
    public void setScanMultiplexes(List<Multiplex> tpLists) {
        if (tpLists == null){
            Log.e(TAG, "setScanMultiplexes tpLists is null");
            return ;
        }
        mLstScanTPs = tpLists;
    }

    public EnNetworkType getNetworkType() {
        return EnNetworkType.ATSC_CAB;
    }

    /**
     * Built once per object; the tuner id has no setter, so the cached status always matches it.
     */
    public ScanStatus getScanStatues() {
        if (mLocalTunerID == TUNER_ID_IVALIDATE) {
            return null;
        }
        if (mLocalScanStatus == null) {
            mLocalScanStatus = new LocalScanStatus(mLocalDtvPlayer, mLocalTunerID);
        }
        return this.mLocalScanStatus;
    }

    /**
     * Requires both a valid tuner id and a valid deliver id; the tuner is built with the deliver
     * id current at the first successful call and reused afterwards.
     */
    public Tuner getTuner() {
        Tuner retTuner = null;
        if (mLocalTunerID > TUNER_ID_IVALIDATE && (DELIVER_ID_IVALIDATE != mLocalID)) {
            if (null == mLocalTuner) {
                mLocalTuner = new LocalTuner(mLocalDtvPlayer, mLocalTunerID, mLocalID);
            }
            retTuner = mLocalTuner;
        }
        return retTuner;
    }

    public int getTunerID() {
        return mLocalTunerID;
    }

    public int recoveryScanResult() {
        int nRet =  -1;
        if (mLocalDtvPlayer != null) {
            Log.d(TAG, "==recoveryScanResult==");
            nRet =  mLocalDtvPlayer.restoreTable(EnTableType.ALL);
        }
        return nRet;
    }

    /**
     * Saves all tables, whereas saveMultiplexes saves only transponders; returns -1 without a
     * player.
     */
    public int saveScanResult() {
        int nRet =  -1;
        if (mLocalDtvPlayer != null) {
            Log.d(TAG, "==saveScanResult==");
            nRet = mLocalDtvPlayer.saveTable(EnTableType.ALL);
        }
        return nRet;
    }

    public int startScan(ScanType type) {
        int nRet =  -1;
        if (type == null){
            Log.i(TAG, "FAIL,the param is null, type=");
            return nRet;
        }

        // Both supported scan types load the caller's frequency table before starting, and the
        // scan then reads that table.
        if (ScanType.EnBaseScanType.AUTO_FULL == type.getBaseType()) {
            Log.i(TAG, "ATSC C startScan AUTO_FULL.");
            mLocalDtvPlayer.feATSCSetFreqTable(type.getFrequencyTable());
            nRet = mLocalDtvPlayer.feATSCAutoScan();
        } else if (ScanType.EnBaseScanType.SINGLE_MULTI == type.getBaseType()) {
            Log.i(TAG, "ATSC C startScan SINGLE_MULTI.");
            mLocalDtvPlayer.feATSCSetFreqTable(type.getFrequencyTable());
            // Both supported types return the player's result; unsupported types return -1 and
            // leave the frequency table as it was.
            nRet = mLocalDtvPlayer.feAtscCFreqScan(this);
        } else {
            Log.e(TAG, "startScan type not support. Type = " + type.toString());
        }
        return nRet;
    }

    public int pauseScan() {
        return mLocalDtvPlayer.fePauseSearch();
    }

    public int resumeScan() {
        return mLocalDtvPlayer.feResumeSearch();
    }

    /**
     * The flag is passed unchanged to the player, which decides whether channels found so far are
     * kept.
     */
    public int stopScan(boolean isKeepChannelInfo) {
        Log.d(TAG, "stopScan== bSync="+isKeepChannelInfo);
        return mLocalDtvPlayer.feStopSearch(isKeepChannelInfo);
    }

    public boolean isSelected() {
        return this.bLocalSelect;
    }

    /**
     * An unchanged value returns success without contacting the player; the local flag changes
     * only when editDeliverSystem returns 0, so a failed call leaves the old selection in place.
     */
    public int setSelect(boolean bSelect) {
        if (bSelect == bLocalSelect)
        {
            return CMD_RETURN_VALUE_SUCCESS;
        }

        int nRet = mLocalDtvPlayer.editDeliverSystem(getNetworkType(), getID(), bSelect, getCountry());
        if (nRet == CMD_RETURN_VALUE_SUCCESS)
        {
            bLocalSelect = bSelect;
        }

        return nRet;
    }
}
