/*
 * Java front end to the native hinetshare_jni library. Loading the class loads the library and
 * runs nfsInit once. The instance methods list workgroups and shares and mount or unmount remote
 * directories through native code.
 */
package com.selnelor.android.hinetshare;

public class HiNfsClientManager {

	// Loads the 'hinetshare_jni' library and initializes it when the class is loaded.
	static {
		System.loadLibrary("hinetshare_jni");

		nfsInit();
	}

	public HiNfsClientManager() {
	}

	/**
	 * Runs nfsInit again on demand, on top of the call made at class load, and returns its native
	 * status code.
	 */
	public int init() {
		return nfsInit();
	}

	public static final native int nfsInit();

	public native String getWorkgroups();

	public native String getShareFolders(String server);

	public native int mount(String serverDir, String localDir);

	public native int unmount(String localDir);

	public native String getMountPoint(String localDir);

}
