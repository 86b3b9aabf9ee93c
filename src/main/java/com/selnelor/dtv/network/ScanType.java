/*
 * A plain settings holder passed to Network.startScan. It carries a base scan type, whether NIT
 * search is on, and a frequency table number.
 */
package com.selnelor.dtv.network;

/** How to scan: the base type, NIT search and the frequency table. */
public class ScanType {
	/** Base scan types. */
	public enum EnBaseScanType {
		SINGLE_MULTI, ZONE, AUTO_FULL, STEP
	}

	/**
	 * The base type stays null until setBaseType is called; NIT search starts off and the
	 * frequency table starts at 0.
	 */
	private EnBaseScanType mBaseType = null;
	private boolean mEnableNit = false;
	private int mFrequencyTable = 0;

	public EnBaseScanType getBaseType() {
		return mBaseType;
	}

	public void setBaseType(EnBaseScanType baseType) {
		mBaseType = baseType;
	}

	public boolean isEnableNit() {
		return mEnableNit;
	}

	public void setEnableNit(boolean enableNit) {
		mEnableNit = enableNit;
	}

	public int getFrequencyTable() {
		return mFrequencyTable;
	}

	public void setFrequencyTable(int frequencyTable) {
		mFrequencyTable = frequencyTable;
	}
}
