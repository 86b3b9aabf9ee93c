/* Stand-in for libsysmanagerservice_jni.so, the vendor's system manager library behind
 * HiSysManager's natives (the app calls only setPerformanceMode): the call is printed and
 * returns 0. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL Java_com_selnelor_android_hisysmanager_HiSysManager_setPerformanceMode(JNIEnv *env, jobject obj, jint mode)
{
    printf("libsysmanagerservice_jni: setPerformanceMode(%d)\n", (int)mode);
    fflush(stdout);
    return 0;
}
