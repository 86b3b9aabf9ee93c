/* Stand-in for libsysmanagerservice_jni.so, the vendor's system manager library behind
 * HiSysManager's natives (the app calls only setPerformanceMode): the call is logged through
 * android.util.Log (tag libsysmanagerservice_jni) and returns 0. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL Java_com_selnelor_android_hisysmanager_HiSysManager_setPerformanceMode(JNIEnv *env, jobject obj, jint mode)
{
    char call[40];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    snprintf(call, sizeof call, "setPerformanceMode(%d)", (int)mode);
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "libsysmanagerservice_jni"),
                                (*env)->NewStringUTF(env, call));
    return 0;
}
