/*
 * Adapts the DTVConfig key/value interface to the HiDtvMediaPlayer taken from a LocalDTV at
 * construction. Each setter and getter first rejects a null or empty key, and a null string value,
 * locally. It then forwards the call to the matching cfg* method on that player. Setters report a
 * rejected call as -1, and getters fall back to the caller's default.
 */
package com.mimeren.dtv.config;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.config.DTVConfig;

public class LocalDTVConfig extends DTVConfig{
    
    private static final String TAG = "LocalDTVConfig";
    /**
     * Obtained once in the constructor, and every later call goes through this same player
     * instance.
     */
    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
    
    public LocalDTVConfig(LocalDTV localDTV) {
        Log.v(TAG, "LocalDTV construct");
        mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
    }

    public int setInt(String key, int value) {
    	Log.v(TAG, "LocalDTVConfig: set int value " + key + " " + value);
    	if (key == null) {
    		Log.e(TAG, "the key is null");
    		return -1;
    	}
    	// An empty key is rejected too, but without a log line, unlike the null case.
    	if (key.equals("")) {
    		return -1;
    	}
    	return mHiDtvMediaPlayer.cfgSetInt(key, value);
    }

	public int setString(String key, String value) {
		Log.v(TAG, "LocalDTVConfig: set string value");
		if ((key == null) || (value == null)) {
			Log.e(TAG, "the key or the value is null");
			return -1;
		}
		if (key.equals("")) {
			return -1;
		}
		return mHiDtvMediaPlayer.cfgSetString(key, value);
	}

	/**
	 * Returns 0 without consulting the player, whatever systems are passed.
	 */
	public int switchTunerSignal(int secondarySystem, int primarySystem) {
		return 0;
	}

	public String getString(String key, String defValue) {
		Log.v(TAG, "LocalDTVConfig: get string value");
		// A null default is handled like a null key, so a caller passing null gets null back
		// without any lookup.
		if ((key == null) || (defValue == null)) {
			Log.e(TAG, "the key or the value is null");
			return defValue;
		}
		if (key.equals("")) {
			return defValue;
		}
		return mHiDtvMediaPlayer.cfgGetString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		Log.v(TAG, "LocalDTVConfig: get int value");
		if (key == null) {
			Log.e(TAG, "the key is null");
			return defValue;
		}
		if (key.equals("")) {
			return defValue;
		}
		return mHiDtvMediaPlayer.cfgGetInt(key, defValue);
	}

	public int restoreDefaultConfig() {
		Log.v(TAG, "LocalDTVConfig: restoreDefaultConfig");
		return mHiDtvMediaPlayer.cfgRestoreDefaultConfig();
	}

	/**
	 * Unlike the other getters, this one does not filter an empty key or section; only nulls
	 * return the default before the player lookup.
	 */
	public int getConfigFileInt(String section, String key, int defValue){
		if (key == null) {
			Log.e(TAG, "the key is null");
			return defValue;
		}
		
		if (section == null) {
			Log.e(TAG, "the section is null");
			return defValue;
		}
		
		Log.v(TAG, "getConfigFileInt  " + section + " tag " + key);

		return mHiDtvMediaPlayer.cfgGetConfigFileInt(section, key, defValue);
	}
}
