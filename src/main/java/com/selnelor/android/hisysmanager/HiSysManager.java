/*
 * Declares native calls in sysmanagerservice_jni for HDCP and DRM key storage, performance mode,
 * disk type query, CA file update, reset and upgrade. The library is loaded when the class loads,
 * so every method goes straight to native code and returns its int result.
 */
package com.selnelor.android.hisysmanager;

public class HiSysManager {
    // Loads the 'sysmanagerservice_jni' library when the class is loaded.
    static {
        System.loadLibrary("sysmanagerservice_jni");
    }

    public native int setHDCPKey(String versionName, int keyId, String keyValue, int keyLen);

    public native int getHDCPKey(String versionName, int keyId, String keyValue, int keyLen);

    public native int setPerformanceMode(int mode);

    public native int setDRMKey(
            String streamName, int streamNameLen, String keyvalue, int encryptKeyLen);

    public native int getDRMKey(String versionName, int keyId, String keyValue, int keyLen);

    public native int isSata();

    public native int updateCAFile(String ver, String path);

    public native int reset();

    public native int upgrade(String path);
}
