/* Stand-in for libhi_rmservice.so, the vendor's MHL library behind MhlService's natives:
 * each call is printed and returns 0. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL Java_com_selnelor_android_mhl_MhlService_MHLinit(JNIEnv *env, jobject obj)
{
    printf("libhi_rmservice: MHLinit()\n");
    fflush(stdout);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_selnelor_android_mhl_MhlService_MHLdeinit(JNIEnv *env, jobject obj)
{
    printf("libhi_rmservice: MHLdeinit()\n");
    fflush(stdout);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_selnelor_android_mhl_MhlService_sendMHLKey(JNIEnv *env, jobject obj, jint key)
{
    printf("libhi_rmservice: sendMHLKey(%d)\n", (int)key);
    fflush(stdout);
    return 0;
}
