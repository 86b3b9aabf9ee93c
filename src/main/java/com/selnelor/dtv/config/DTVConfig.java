/*
 * Abstract key-value store: each getter takes a default value along with the key, and
 * getConfigFileInt adds a section to the key for values held in the config file.
 */
package com.selnelor.dtv.config;

/** DTV configuration: int and string values by key, defaults and the config file. */
public abstract class DTVConfig {
	public abstract int setInt(String key, int value);
	public abstract int setString(String key, String value);
	public abstract int switchTunerSignal(int secondarySystem, int primarySystem);
	public abstract String getString(String key, String defValue);
	public abstract int getInt(String key, int defValue);
	public abstract int restoreDefaultConfig();
	public abstract int getConfigFileInt(String section, String key, int defValue);
}
