/*
 * A cable multiplex that reports network type ATSC_CAB and holds frequency, symbol rate,
 * modulation and version. Every setter follows one pattern: an unchanged value returns 0, and
 * while the ID is still 16, its initial value, only the field changes. Otherwise editCableTP gets
 * the full tuple with the new value swapped in, plus the parent's ID, and the field is updated
 * only when it returns 0.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBCNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;

/**
 * CAB 频点
 */
public class LocalATSCCChannelDot extends DVBCChannelDot{
	
	private DVBCNetwork mLocalParentNetwork = null;
	private HiDtvMediaPlayer mLocalDtvPlayer = null;
	/**
	 * Initial value 16; each setter treats this ID as not yet stored in the player and skips
	 * editCableTP.
	 */
	private int mLocalID = 16;
	/**
	 * Starts at -1, so any positive frequency passed to setFrequency counts as a change.
	 */
	private int mLocalFrequency = -1;
	private int mLocalSymbolRate = -1;
	private EnModulation mLocalMod = EnModulation.QAM64;
	private Multiplex.EnVersionType mLocalVersion = Multiplex.EnVersionType.Version_1;
	/**
	 * Exclusive lower bound for frequency and symbol rate: 0 or a negative value is logged and
	 * returns -1.
	 */
	private int MIN_DATA_VALUE = 0;
	private static final String TAG = "LocalATSCCChannelDot";
	
	public LocalATSCCChannelDot(
			HiDtvMediaPlayer dtvPlayer, DVBCNetwork parent
	){
		mLocalDtvPlayer = dtvPlayer;
		mLocalParentNetwork = parent;
	}

	public LocalATSCCChannelDot(
		HiDtvMediaPlayer dtvPlayer, DVBCNetwork parent, int Id, int nFreq, int nSymb,EnModulation enMod, Multiplex.EnVersionType enVer
	){
		mLocalDtvPlayer = dtvPlayer;
		mLocalParentNetwork = parent;
		mLocalID = Id;
		mLocalFrequency = nFreq;
		mLocalSymbolRate = nSymb;
		mLocalMod = enMod;
		mLocalVersion = enVer;
	}
	
	
	/**
     * 频点ID
     */
	public void setID(int id) {
		mLocalID = id;
	}

	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.ATSC_CAB;
	}

	/**
	 * 获取调制模式
	 * 
	 * @return 调制模式
	 * 
	 * @see 	EnModulation
	 */
	@Override
	public EnModulation getModulation() {
		return mLocalMod;
	}

	/**
	 * 获取符号率
	 * 
	 * @return 符号率
	 */
	@Override
	public int getSymbolRate() {
		return mLocalSymbolRate;
	}

	/**
     * 设置调制模式
     * 
     * @param enMod 调制模式
     * 
     * @return 操作结果
     * 
     * @see 	EnModulation
     */
	@Override
	public int setModulation(EnModulation enMod) {
		int nRet = -1;
		if (null == enMod) {
			Log.e(TAG, "error : set Modulation the input param is null");
		} else {
			// Matching the current modulation returns 0 without any player call.
			if (enMod == mLocalMod) {
				nRet = 0;
			} else {
				if (mLocalID == 16) {
					mLocalMod = enMod;
					nRet = 0;
				} else {
					// The version is sent as its ordinal and the modulation as getValue(); on a
					// nonzero return the old modulation is kept.
					nRet = mLocalDtvPlayer.editCableTP(mLocalParentNetwork.getID(),mLocalID,mLocalFrequency,mLocalSymbolRate,enMod.getValue(),mLocalVersion.ordinal());
					if (0 == nRet) {
						mLocalMod = enMod;
					}
				}
			}
		}
		return nRet;
	}

	/**
     * 设置符号率
     * 
     * @param nSymbRate 符号率
     * 
     * @return 操作结果
     */
	@Override
	public int setSymbolRate(int nSymbRate) {
		int nRet = -1;
		// Checked before the range test, so with an unset symbol rate, setSymbolRate(-1) returns
		// 0.
		if (mLocalSymbolRate == nSymbRate) {
			nRet = 0;
		} else {
			if (nSymbRate > MIN_DATA_VALUE) {
				if (mLocalID == 16) {
					mLocalSymbolRate = nSymbRate;
					nRet = 0;
				} else {
					// With ID 5 and frequency 474000, setSymbolRate(6900) sends (parentID, 5,
					// 474000, 6900, mod, version) and keeps 6900 only if the result is 0.
					nRet = mLocalDtvPlayer.editCableTP(mLocalParentNetwork.getID(),mLocalID,mLocalFrequency,nSymbRate,mLocalMod.getValue(),mLocalVersion.ordinal());
					if (0 == nRet) {
						mLocalSymbolRate = nSymbRate;
					}
				}
			} else {
				Log.e(TAG, "error : set symbolRate is small than 0, nSymbRate = " + nSymbRate);
			}
		}
		return nRet;
	}

	@Override
	public Network getBelongNetwork() {
		return mLocalParentNetwork;
	}

	@Override
	public int getFrequency() {
		return mLocalFrequency;
	}

	@Override
	public int getID() {
		return mLocalID;
	}

	@Override
	public Multiplex.EnVersionType getVersion() {
		return mLocalVersion;
	}
	
	/**
	 * 设置频点频率
	 * 
	 * @param nFreq 频率
	 * 
	 * @return 操作结果
	 */
	@Override
	public int setFrequency(int nFreq) {
		int nRet = -1;
		if (nFreq == mLocalFrequency) {
			nRet = 0;
		} else {
			if (nFreq > MIN_DATA_VALUE) {
				if (mLocalID == 16) {
					mLocalFrequency = nFreq;
					nRet = 0;
				} else {
					// Same tuple as the other setters with nFreq in the frequency slot; a failed
					// edit leaves the old frequency in place.
					nRet = mLocalDtvPlayer.editCableTP(mLocalParentNetwork.getID(),mLocalID,nFreq,mLocalSymbolRate,mLocalMod.getValue(),mLocalVersion.ordinal());
					if (0 == nRet) {
						mLocalFrequency = nFreq;
					}
				}
				
			} else {
				Log.e(TAG, "error : set frequency is small than 0, nFreq = " + nFreq);
			}
		}
		return nRet;
	}

	/**
     * 设置频点搜索的版本
     * 
     * @param enVer 版本
     * 
     * @return 操作结果
     * 
     * @see 	Multiplex.EnVersionType
     */
	@Override
	public int setVersion(Multiplex.EnVersionType enVer) {
		int nRet = -1;
		// Null returns -1 without logging, unlike setModulation.
		if (null == enVer) {
			return nRet;
		}
		
		if (mLocalVersion == enVer) {
			nRet = 0;
		} else {
			if (mLocalID == 16) {
				mLocalVersion = enVer;
				nRet = 0;
			} else {
				// The new version goes to the player as its ordinal, while the other fields keep
				// their current values.
				nRet = mLocalDtvPlayer.editCableTP(mLocalParentNetwork.getID(),mLocalID,mLocalFrequency,mLocalSymbolRate,mLocalMod.getValue(),enVer.ordinal());
				if (0 == nRet) {
					mLocalVersion = enVer;
				}
			}
		}
		return nRet;
	}
	
}
