/*
 * A terrestrial multiplex that reports network type ATSC_T and holds frequency, bandwidth,
 * modulation and version. Setters skip the player when the value is unchanged, and while the ID is
 * still its initial 16 they change only the field. Otherwise editTerrestrialTP gets the parent's
 * ID, this ID and all four current values with the new one swapped in, and the field changes only
 * when it returns 0.
 */
package com.mimeren.dtv.network;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.EnModulation;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;

public class LocalATSCTChannelDot extends DVBTChannelDot{
	
	private static final String TAG = "LocalATSCTChannelDot";
	private DVBTNetwork mLocalParentNetwork = null;
	private HiDtvMediaPlayer mLocalDtvPlayer = null;
	/**
	 * Initial value 16; setters treat it as not yet stored in the player and change only the
	 * field.
	 */
	private int mLocalID = 16;
	private int mLocalFrequency = -1;
	/**
	 * Starts at -1, so any positive bandwidth passed to setBandWidth counts as a change.
	 */
	private int mLocalBandWidth = -1;
	private EnModulation mLocalMod = EnModulation.QAM64;
	private Multiplex.EnVersionType mLocalVersion = Multiplex.EnVersionType.Version_1;
	/**
	 * Exclusive lower bound used by setFrequency and setBandWidth; 0 or below is logged and
	 * returns -1.
	 */
	private int MIN_DATA_VALUE = 0;
	
	public LocalATSCTChannelDot(
			HiDtvMediaPlayer dtvPlayer, DVBTNetwork parent
	){
		mLocalDtvPlayer = dtvPlayer;
		mLocalParentNetwork = parent;
	}

	public LocalATSCTChannelDot(
		HiDtvMediaPlayer dtvPlayer, DVBTNetwork parent, int Id, int nFreq, int nBandWidth, EnModulation enMod, Multiplex.EnVersionType enVer
	){
		mLocalDtvPlayer = dtvPlayer;
		mLocalParentNetwork = parent;
		mLocalID = Id;
		mLocalFrequency = nFreq;
		mLocalBandWidth = nBandWidth;
		mLocalMod = enMod;
		mLocalVersion = enVer;
	}
	
	@Override
	public EnNetworkType getNetworkType() {
		return EnNetworkType.ATSC_T;
	}

	@Override
	public Network getBelongNetwork() {
		return mLocalParentNetwork;
	}

	@Override
	public int getFrequency() {
		return mLocalFrequency;
	}

    /**
     * 频点ID
     */
	public void setID(int id) {
		mLocalID = id;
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
		// The equality test comes first, so setting -1 on an unset frequency returns 0.
		if (nFreq == mLocalFrequency) {
			nRet = 0;
		} else {
			if (nFreq > MIN_DATA_VALUE) {
				if (mLocalID == 16) {
					mLocalFrequency = nFreq;
					nRet = 0;
				} else {
					// Bandwidth stays an int and modulation is sent via getValue(); the stored
					// frequency changes only on a 0 result.
					nRet = mLocalDtvPlayer.editTerrestrialTP(mLocalParentNetwork.getID(),mLocalID,nFreq,mLocalBandWidth,mLocalMod.getValue(),mLocalVersion.ordinal());
					if (0 == nRet) {
						mLocalFrequency = nFreq;
					}
				}		
			} else {
				Log.e(TAG, "error : set frequency is small than 0 nFreq = " + nFreq);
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
		// Null returns -1 without logging and without changing the version.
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
				// The version travels as its enum ordinal, so the player sees its position in
				// Multiplex.EnVersionType.
				nRet = mLocalDtvPlayer.editTerrestrialTP(mLocalParentNetwork.getID(),mLocalID,mLocalFrequency,mLocalBandWidth,mLocalMod.getValue(),enVer.ordinal());
				if (0 == nRet) {
					mLocalVersion = enVer;
				}
			}
		}
		return nRet;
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
     * 设置调制模式
     * 
     * @param enMod 调制模式
     * 
     * @return 操作结果
     * @see 	EnModulation
     */
	@Override
	public int setModulation(EnModulation enMod) {
		int nRet = -1;
		if (null == enMod) {
			Log.e(TAG, "error : set Modulation the input param is null");
		} else {
			// Matching the current modulation returns 0 with no player call.
			if (enMod == mLocalMod) {
				nRet = 0;
			} else {
				if (mLocalID == 16) {
					mLocalMod = enMod;
					nRet = 0;
				} else {
					// On a nonzero return the old modulation is kept and the player's code is
					// passed back.
					nRet = mLocalDtvPlayer.editTerrestrialTP(mLocalParentNetwork.getID(),mLocalID,mLocalFrequency,mLocalBandWidth,enMod.getValue(),mLocalVersion.ordinal());
					if (0 == nRet) {
						mLocalMod = enMod;
					}
				}
			}
		}
		return nRet;
	}

	/**
	 * 获取带宽
	 * 
	 * @return 带宽
	 */
	@Override
	public int getBandWidth() {
		return mLocalBandWidth;
	}

	/**
     * 设置带宽
     * @param nBandWidth 带宽
     * 
     * @return 操作结果
     */
	@Override
	public int setBandWidth(int nBandWidth) {
		int nRet = -1;
		// Compared before validation, so an equal value, even 0, returns success.
		if (mLocalBandWidth == nBandWidth) {
			nRet = 0;
		} else {
			if (nBandWidth > MIN_DATA_VALUE) {
				if (mLocalID == 16) {
					mLocalBandWidth = nBandWidth;
					nRet = 0;
				} else {
					// With ID 3 and frequency 593000, setBandWidth(8) sends (parentID, 3, 593000,
					// 8, mod, version) and keeps 8 only if the result is 0.
					nRet = mLocalDtvPlayer.editTerrestrialTP(mLocalParentNetwork.getID(),mLocalID,mLocalFrequency,nBandWidth,mLocalMod.getValue(),mLocalVersion.ordinal());
					if (0 == nRet) {
						mLocalBandWidth = nBandWidth;
					}
				}
				
			} else {
				Log.e(TAG, "error : set setBandWidth is small than 0, nBandWidth = " + nBandWidth);
			}
		}
		return nRet;
	}

}
