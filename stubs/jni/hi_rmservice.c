/* Stand-in for libhi_rmservice.so, the vendor's MHL library behind MhlService's natives:
 * each call is logged through android.util.Log (tag libhi_rmservice) and returns 0. */
#include <jni.h>
#include <stdio.h>

static jint say(JNIEnv *env, const char *call)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "libhi_rmservice"),
                                (*env)->NewStringUTF(env, call));
    return 0;
}

JNIEXPORT jint JNICALL Java_com_selnelor_android_mhl_MhlService_MHLinit(JNIEnv *env, jobject obj)
{
    return say(env, "MHLinit()");
}

JNIEXPORT jint JNICALL Java_com_selnelor_android_mhl_MhlService_MHLdeinit(JNIEnv *env, jobject obj)
{
    return say(env, "MHLdeinit()");
}

JNIEXPORT jint JNICALL Java_com_selnelor_android_mhl_MhlService_sendMHLKey(JNIEnv *env, jobject obj, jint key)
{
    char call[32];
    snprintf(call, sizeof call, "sendMHLKey(%d)", (int)key);
    return say(env, call);
}
