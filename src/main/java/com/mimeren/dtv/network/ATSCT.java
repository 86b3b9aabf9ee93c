/*
 * Wraps one ATSC terrestrial delivery system as a DVBTNetwork and passes transponder, table and
 * scan requests to its HiDtvMediaPlayer. A valid deliver id is required to create or list
 * transponders and to obtain a tuner. A valid tuner id is required for scan status and the tuner.
 * Stored transponder lists are read from the player page by page. Scan results are kept as a list
 * in this object. Tuner and scan-status objects are created lazily and cached. Selection goes
 * through editDeliverSystem, and the local flag follows only a successful call.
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
 * ATSC terrestrial network. All table work is delegated to the player with type ATSC_T; this
 * object caches only the deliver id, tuner id, country and selection flag.
 */
public class ATSCT extends DVBTNetwork {
    private static final String TAG = "ATSCT";
    /**
     * Marks an unset deliver id; with the single-argument constructor every deliver-id check fails
     * until setID supplies a real id.
     */
    private static final int DELIVER_ID_IVALIDATE = -1;
    private static final int CMD_RETURN_VALUE_SUCCESS = 0;

    private HiDtvMediaPlayer mLocalDtvPlayer = null;
    private LocalTuner mLocalTuner = null;
    /**
     * Starts at 0, not -1, so the constructor without a tuner id binds scans and status to tuner
     * 0.
     */
    private int mLocalTunerID = 0;
    private ScanStatus mLocalScanStatus = null;
    private int mLocalID = DELIVER_ID_IVALIDATE;
    private String mLocalCountry = null;
    private boolean bLocalSelect = false;
    /**
     * Initialised to an empty list so getScanMultiplexes never returns null before a list is set.
     */
    private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();
    private static final int TUNER_ID_IVALIDATE = -1;
    /**
     * Maximum entries asked for per page; the total read is unbounded.
     */
    private static final int FREQUENCYLIST_MAX_SIZE = 200;

    public ATSCT(HiDtvMediaPlayer dtvPlayer) {
        mLocalDtvPlayer = dtvPlayer;
    }

    public ATSCT(HiDtvMediaPlayer dtvPlayer, int id, int tunerID, String country, boolean isSelect) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalTunerID = tunerID;
        mLocalCountry = country;
        bLocalSelect = isSelect;
    }

    public ATSCT(HiDtvMediaPlayer dtvPlayer, int id, String country, boolean isSelect) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalCountry = country;
        bLocalSelect = isSelect;
    }

    public String getCountry() {
        return this.mLocalCountry;
    }

    /**
     * Returns null when the deliver id is unset or when addTP returns anything other than 0, so
     * only player-registered transponders reach the caller.
     */
    public Multiplex createMultiplex() {
        Multiplex tp = null;
        if (DELIVER_ID_IVALIDATE != mLocalID) {
            LocalATSCTChannelDot tempTP = new LocalATSCTChannelDot(mLocalDtvPlayer, this);
            int result = mLocalDtvPlayer.addTP(EnNetworkType.ATSC_T, mLocalID, tempTP);
            if (result == CMD_RETURN_VALUE_SUCCESS) {
                tp = tempTP;
            }
        }
        return tp;
    }

    /**
     * Builds an unregistered transponder; the player is not told about it.
     */
    public Multiplex createTmpMultiplex() {
        Multiplex tp = null;
        if (DELIVER_ID_IVALIDATE != mLocalID) {
            tp = new LocalATSCTChannelDot(mLocalDtvPlayer, this);
        }
        return tp;
    }

    public List<Multiplex> getPresetMultiplexes() {
        List<Multiplex> lstRet = new ArrayList<Multiplex>();
        List<Multiplex> lstGetTP = null;
        Log.i(TAG, "getPresetMultiplexes deliver id =" + mLocalID);
        int nCount = mLocalDtvPlayer.getPresetTPCount(EnNetworkType.ATSC_T);
        Log.i(TAG, "getPresetMultiplexes nCount =" + nCount);
        // A positive count starts the paging, but the loop stops only on a null or empty page. For
        // example, 200 stored entries give one full page and then an empty second call.
        if (nCount > 0) {
            int nStartIndex = 0;
            // fetch page by page until the player returns an empty page
            lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.ATSC_T, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
            while ((null != lstGetTP) && (lstGetTP.size() > 0)) {
                lstRet.addAll(lstGetTP);
                nStartIndex = lstRet.size();
                lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.ATSC_T, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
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
     * Negative ids short-circuit to null; non-negative ids are looked up by the player across all
     * transponders.
     */
    public Multiplex getMultiplexById(int nID) {
        if (nID >= 0) {
            return mLocalDtvPlayer.getTPByID(nID);
        } else {
            return null;
        }
    }

    public List<Multiplex> getMultiplexes() {
        List<Multiplex> lstRet = new ArrayList<Multiplex>();
        List<Multiplex> lstGetTP = null;
        // Returns null for an unset deliver id but an empty list when the id is valid and the
        // count is zero or negative.
        if (mLocalID > DELIVER_ID_IVALIDATE) {
            Log.i(TAG, "getMultiplexes deliver id =" + mLocalID);
            int nCount = mLocalDtvPlayer.getTPCountByDeliverID(mLocalID);
            Log.i(TAG, "getMultiplexes nCount =" + nCount);
            if (nCount > 0) {
                int nStartIndex = 0;
                lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.ATSC_T, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
                // The start index is the size collected so far, so the pages join end to end: 0,
                // 200, 400 and so on.
                while ((null != lstGetTP) && (lstGetTP.size() > 0)) {
                    lstRet.addAll(lstGetTP);
                    nStartIndex = lstRet.size();
                    lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.ATSC_T, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
                }
            }
            return lstRet;
        } else {
            return null;
        }
    }

    public List<Multiplex> getScanMultiplexes() {
        return mLstScanTPs;
    }

    /**
     * Restores all tables from the player's saved copy, not only transponders.
     */
    public int recoverMultiplexes() {
        return mLocalDtvPlayer.restoreTable(EnTableType.ALL);
    }

    /**
     * Only LocalATSCTChannelDot instances can be removed; any other Multiplex type throws
     * ClassCastException at the cast, and null gives -1.
     */
    public int removeMultiplex(Multiplex multiplexe) {
        int nRet = -1;
        LocalATSCTChannelDot tp = null;

        if (multiplexe != null) {
            tp = (LocalATSCTChannelDot) multiplexe;
            nRet = mLocalDtvPlayer.removeTPByID(tp.getID());
        }
        return nRet;
    }

    public int saveMultiplexes() {
        return mLocalDtvPlayer.saveTable(EnTableType.TP);
    }

    /**
     * Rejects null and keeps the old list; the given list is stored by reference, so later changes
     * by the caller show through getScanMultiplexes.
     */
    public void setScanMultiplexes(List<Multiplex> tpLists) {
        if (tpLists == null) {
            Log.e(TAG, "setScanMultiplexes tpLists is null");
            return;
        }
        mLstScanTPs = tpLists;
    }

    public EnNetworkType getNetworkType() {
        return EnNetworkType.ATSC_T;
    }

    /**
     * The cache is safe to reuse because the tuner id is fixed after construction.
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
     * Both ids must be valid; the tuner is created once with the deliver id present at that
     * moment, and the same instance is returned from then on.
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

    /**
     * Returns -1 when no player is set, otherwise the player's restore result.
     */
    public int recoveryScanResult() {
        int nRet = -1;
        if (mLocalDtvPlayer != null) {
            Log.d(TAG, "==recoveryScanResult==");
            nRet = mLocalDtvPlayer.restoreTable(EnTableType.ALL);
        }
        return nRet;
    }

    public int saveScanResult() {
        int nRet = -1;
        if (mLocalDtvPlayer != null) {
            Log.d(TAG, "==saveScanResult==");
            nRet = mLocalDtvPlayer.saveTable(EnTableType.ALL);
        }
        return nRet;
    }

    public int startScan(ScanType type) {
        int nRet = -1;
        if (type == null) {
            Log.i(TAG, "FAIL,the param is null, type=");
            return nRet;
        }

        // The frequency table is set before each supported scan, so the scan runs against the
        // table supplied in this ScanType.
        if (ScanType.EnBaseScanType.AUTO_FULL == type.getBaseType()) {
            Log.i(TAG, "ATSC T startScan AUTO_FULL.");
            mLocalDtvPlayer.feATSCSetFreqTable(type.getFrequencyTable());
            nRet = mLocalDtvPlayer.feATSCAutoScan();
        } else if (ScanType.EnBaseScanType.SINGLE_MULTI == type.getBaseType()) {
            Log.i(TAG, "ATSC T startScan SINGLE_MULTI.");
            mLocalDtvPlayer.feATSCSetFreqTable(type.getFrequencyTable());
            // Both supported types report the player's result; unsupported types return -1 and
            // leave the frequency table as it was.
            nRet = mLocalDtvPlayer.feAtscFreqScan(this);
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

    public int stopScan(boolean isKeepChannelInfo) {
        Log.d(TAG, "stopScan== bSync=" + isKeepChannelInfo);
        return mLocalDtvPlayer.feStopSearch(isKeepChannelInfo);
    }

    public boolean isSelected() {
        return this.bLocalSelect;
    }

    /**
     * Setting the current value again is a no-op reported as success; otherwise the player must
     * accept the edit (return 0) before bLocalSelect changes.
     */
    public int setSelect(boolean bSelect) {
        if (bSelect == bLocalSelect) {
            return CMD_RETURN_VALUE_SUCCESS;
        }

        int nRet = mLocalDtvPlayer.editDeliverSystem(getNetworkType(), getID(), bSelect, getCountry());
        if (nRet == CMD_RETURN_VALUE_SUCCESS) {
            bLocalSelect = bSelect;
        }

        return nRet;
    }
}
