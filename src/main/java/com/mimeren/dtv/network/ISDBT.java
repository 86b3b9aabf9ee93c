/*
 * Represents one ISDB terrestrial delivery system and hands almost every operation to the player
 * object, passing EnNetworkType.ISDB_TER and its own deliver ID. It holds the deliver ID, tuner
 * ID, country, selection flag and the list of multiplexes queued for scanning. Tuner and
 * scan-status helpers are created on first request and then reused. A scan is run by filling the
 * queue with setScanMultiplexes and then calling startScan, which picks single-frequency,
 * multi-frequency or auto scanning. pauseScan, resumeScan and stopScan act on whichever search the
 * player is running, and the result is kept with saveScanResult or discarded with
 * recoveryScanResult.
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

public class ISDBT extends DVBTNetwork
{
    /**
     * LOG日志标签
     */
    private static final String TAG = "ISDBT";
    
    /**
     * Page size for the paged list loops: each request asks for up to 200 entries, starting at the
     * number already collected.
     */
    private static final int FREQUENCYLIST_MAX_SIZE = 200;

    private HiDtvMediaPlayer mLocalDtvPlayer = null;
    private LocalTuner mLocalTuner = null;
    private int mLocalTunerID = 0;
    private ScanStatus mLocalScanStatus = null;
    /**
     * Sentinel -1 means no deliver ID; createMultiplex, createTmpMultiplex and getTuner return
     * null while it holds.
     */
    private int mLocalID = DELIVER_ID_IVALIDATE;
    private String mLocalCountry = null;
    
    /**
     * Changed only by setSelect, and only after the player accepts the change.
     */
    private boolean bLocalSelect = false;
    /**
     * Starts empty, so a SINGLE_MULTI scan with nothing queued takes the single-frequency path.
     */
    private List<Multiplex> mLstScanTPs = new ArrayList<Multiplex>();
    
    private static final int CMD_RETURN_VALUE_SUCCESS = 0;
    
    private static final int DELIVER_ID_IVALIDATE = -1;
    
    private static final int TUNER_ID_IVALIDATE = -1;
    
    
    
    /**
     * Deliver ID stays -1 and tuner ID stays 0, so multiplex creation yields null until setID is
     * called.
     */
    public ISDBT(HiDtvMediaPlayer dtvPlayer) {
        mLocalDtvPlayer = dtvPlayer;
    }

    public ISDBT(HiDtvMediaPlayer dtvPlayer, int id, int tunerID, String country, boolean isSelect) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalTunerID = tunerID;
        mLocalCountry = country;
        bLocalSelect = isSelect;
    }

    /**
     * Tuner ID keeps its initial 0, so getTuner and getScanStatues use tuner 0.
     */
    public ISDBT(HiDtvMediaPlayer dtvPlayer, int id, String country, boolean isSelect) {
        mLocalDtvPlayer = dtvPlayer;
        mLocalID = id;
        mLocalCountry = country;
        bLocalSelect = isSelect;
    }
    
    public String getCountry() {
        return mLocalCountry;
    }
    
    /**
     * Returns a multiplex only when the deliver ID is set and the player's addTP reports 0, so a
     * caller never gets one the player refused.
     */
    public Multiplex createMultiplex(){
        Multiplex tp = null;
        if (DELIVER_ID_IVALIDATE != mLocalID) {
            LocalISDBTChannelDot tempTP = new LocalISDBTChannelDot(mLocalDtvPlayer, this);
            int result = mLocalDtvPlayer.addTP(EnNetworkType.ISDB_TER, mLocalID, tempTP);
            if (CMD_RETURN_VALUE_SUCCESS == result) {
                tp = tempTP;
            }
        }       
        return tp;
    }

    public Multiplex createTmpMultiplex(){
        Multiplex tp = null;
        if (DELIVER_ID_IVALIDATE != mLocalID) {
            // Not passed to addTP, so the player holds no record of it.
            tp = new LocalISDBTChannelDot(mLocalDtvPlayer, this);
        }       
        return tp;
    }
    
    public List<Multiplex> getPresetMultiplexes(){
        List<Multiplex> lstRet = new ArrayList<Multiplex>();
        
        Log.i(TAG, "getPresetMultiplexes deliver id =" + mLocalID);

        // The count only decides whether to page at all; the loop itself stops on a null or empty
        // page.
        int nCount = mLocalDtvPlayer.getPresetTPCount(EnNetworkType.ISDB_TER);
        Log.i(TAG, "getPresetMultiplexes nCount =" + nCount);
        if (nCount > 0) {
            List<Multiplex> lstGetTP;
            int nStartIndex = 0;

            lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.ISDB_TER, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
            // With 450 presets the requests start at 0, 200 and 400, and the fourth, at 450, comes
            // back empty, which ends the loop.
            while (null != lstGetTP && lstGetTP.size() > 0)
            {
                lstRet.addAll(lstGetTP);
                nStartIndex = lstRet.size();
                lstGetTP = mLocalDtvPlayer.getPresetTPList(EnNetworkType.ISDB_TER, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
            }
            
        }
        return lstRet;
    }

    public void setID(int nID) {
        mLocalID = nID;
    }
    
    /**
     * 获取数据管道的ID
     * 
     * @return 数据管道的ID
     */
    public int getID(){
        return mLocalID;
    }
    
    /**
     * 通过id获取数据管道
     * 
     * @return 多点频点
     */
    public Multiplex getMultiplexById(int nID) {
        Multiplex tp = null;
        // Negative IDs return null without querying the player.
        if (nID >= 0) {
            tp = mLocalDtvPlayer.getTPByID(nID);
        }
        return tp;
    }
    
    /**
     * 获取数据管道列表
     * 
     * @return 管道列表
     */
    public List<Multiplex> getMultiplexes(){
        List<Multiplex> lstRet = new ArrayList<Multiplex>();
        // Returns null rather than an empty list when no deliver ID is set, so callers must check
        // for both.
        if (mLocalID > DELIVER_ID_IVALIDATE) {        
            Log.i(TAG, "getMultiplexes deliver id =" + mLocalID);  
            int nCount = mLocalDtvPlayer.getTPCountByDeliverID(mLocalID);
            Log.i(TAG, "getMultiplexes nCount =" + nCount);
            if (nCount > 0) {
                List<Multiplex> lstGetTP;
                int nStartIndex = 0;

                lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.ISDB_TER, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
                // Paged exactly like getPresetMultiplexes; the requests start at the running total
                // of entries already collected.
                while (null != lstGetTP && lstGetTP.size() > 0)
                {
                    lstRet.addAll(lstGetTP);
                    nStartIndex = lstRet.size();
                    lstGetTP = mLocalDtvPlayer.getTPList(EnNetworkType.ISDB_TER, this, nStartIndex, FREQUENCYLIST_MAX_SIZE);
                }
                
            }
            
            return lstRet;
        } else {
            return null;
        }
    }

    public List<Multiplex> getScanMultiplexes(){
        /**
         * 获取搜索管道列表
         */
        return mLstScanTPs;
    }
    
    public int recoverMultiplexes(){
    	/**
    	 * 恢复数据管道
    	 */
        return mLocalDtvPlayer.restoreTable(EnTableType.ALL);
    }
    
    public int removeMultiplex(Multiplex multiplexe){
    /**
     * 删除管道
     */
        int nRet = DELIVER_ID_IVALIDATE;
        // A null argument returns -1; any other argument must be a LocalISDBTChannelDot, or the
        // cast throws ClassCastException.
        if (null != multiplexe) {
            LocalISDBTChannelDot tp = (LocalISDBTChannelDot)multiplexe;
            nRet = mLocalDtvPlayer.removeTPByID(tp.getID());
        }
        return nRet;
    }
    
    public int saveMultiplexes(){
    	/**
    	 * 保存管道
    	 */
        return mLocalDtvPlayer.saveTable(EnTableType.TP);
    }
    
    /**
     * 设置待搜索的管道列表
     * 
     * @param tpLists 管道列表
     */
    public void setScanMultiplexes(List<Multiplex> tpLists) {
        // Null is logged and ignored, so the previously queued list stays in place.
        if (tpLists == null) {
            Log.e(TAG,"setScanMultiplexes tpLists is null");
            return;
        }
        mLstScanTPs = tpLists;
    }

    public EnNetworkType getNetworkType(){
    	/**
    	 * 获取网络类型EnNetworkType枚举
    	 */
        return EnNetworkType.ISDB_TER;
    }

    /**
     * 获取进度搜索状态监听句柄
     * 
     * @return 搜索状态监听句柄
     */
    public ScanStatus getScanStatues(){
        // Tuner ID -1 can only come from the constructor that takes it; otherwise one
        // LocalScanStatus is built and reused.
        if (TUNER_ID_IVALIDATE == mLocalTunerID) {
            return null;
        }
        if (null == mLocalScanStatus) {
            mLocalScanStatus = new LocalScanStatus(mLocalDtvPlayer, mLocalTunerID);
        }
        return mLocalScanStatus;
    }
    
    /**
     * 获取调台句柄
     * 
     * @return 调台句柄
     */
    public Tuner getTuner(){
        Tuner retTuner = null;
        // Needs both a non-negative tuner ID and a set deliver ID; once built, the same LocalTuner
        // is returned on every later call.
        if (mLocalTunerID > TUNER_ID_IVALIDATE && DELIVER_ID_IVALIDATE != mLocalID) {
            if (null == mLocalTuner) {
                mLocalTuner = new LocalTuner(mLocalDtvPlayer, mLocalTunerID, mLocalID);
            }
            
            retTuner = mLocalTuner;
        }          
        return retTuner;
    }
    
    /**
     * 获取调谐器ID
     * 
     * @return 调谐器ID
     */
    public int getTunerID(){
        return mLocalTunerID;
    }
    
    /**
     * 恢复搜索结果
     * 
     * @return 操作结果
     */
    public int recoveryScanResult(){
        // Returns -1 when there is no player, otherwise the player's restoreTable result for all
        // tables.
        int nRet = -1;
        if (null != mLocalDtvPlayer) {
            Log.d(TAG, "==recoveryScanResult==");
            nRet = mLocalDtvPlayer.restoreTable(EnTableType.ALL);
        }
        return nRet;
    }
    
    /**
     * 保存当前搜索结果
     * 
     * @return 操作结果
     */
    public int saveScanResult(){
        int nRet = -1;
        if (null != mLocalDtvPlayer) {
            Log.d(TAG, "==saveScanResult==");
            nRet = mLocalDtvPlayer.saveTable(EnTableType.ALL);
        }
        return nRet;
    }
    
    /**
     * 开始搜索
     * 
     * @param type 搜索类型
     */
    public int startScan(ScanType type){
        int nRet = -1;
        // Null type returns -1 before any scan starts.
        if (null == type) {
            Log.i(TAG, "FAIL,the param is null, type=");
            return nRet;
        }
        
        if (ScanType.EnBaseScanType.SINGLE_MULTI == type.getBaseType()) {
            Log.i(TAG, "startScan SINGLE_MULTI== ");
            // More than one queued multiplex runs a multi-frequency scan; zero or one runs a
            // single-frequency scan.
            if (mLstScanTPs.size() > 1) {
                nRet = mLocalDtvPlayer.feIsdbtMultiFreqScan(this,type);
            } else {
                nRet = mLocalDtvPlayer.feIsdbtSingleFreqScan(this,type);
            }
        } else if (ScanType.EnBaseScanType.ZONE == type.getBaseType()) {
            // ZONE scans are logged and return -1, as does any base type not matched here.
            Log.e(TAG, "startScan zone== not support ");
        } else if (ScanType.EnBaseScanType.AUTO_FULL == type.getBaseType()) {
            Log.i(TAG, "startScan auto== ");
            nRet = mLocalDtvPlayer.feIsdbtAutoScan(this, type);
        }
        
        return nRet;
    }
    
    /**
     * 搜索暂停
     */
    public int pauseScan(){
        return mLocalDtvPlayer.fePauseSearch();
    }
    
    /**
     * 搜索继续
     */
    public int resumeScan(){
        return mLocalDtvPlayer.feResumeSearch();
    }
    
    /**
     * 停止搜索
     */
    public int stopScan(boolean bSync){
        Log.d(TAG, "stopScan== bSync="+bSync);
        return mLocalDtvPlayer.feStopSearch(bSync);
    }
    
    /**
     * 是否选中
     * 
     * @return 返回管道是否选中，true表示选中，false表示未选中
     */
    public boolean isSelected(){
        return bLocalSelect;
    }
    
    /**
     * 设置选中状态
     * 
     * @return 操作是否成功
     */
    public int setSelect(boolean bSelect){
        // Asking for the current state returns success without calling the player.
        if (bSelect == bLocalSelect) {
            return CMD_RETURN_VALUE_SUCCESS;
        }
        
        // The local flag changes only if editDeliverSystem returns 0; on failure the player's code
        // is returned and the flag stays as it was.
        int nRet = mLocalDtvPlayer.editDeliverSystem(this.getNetworkType(), this.getID(), bSelect, this.getCountry());
        if (CMD_RETURN_VALUE_SUCCESS == nRet) {
            bLocalSelect = bSelect;
        }
        return nRet;
    }
    
}
