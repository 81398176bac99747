/*
 * Stand-in for the native game (libMyGame): each native of com.evvolia.util.NativeMethods logs
 * its name and arguments with android.util.Log.d under the tag "MyGame", and does nothing else.
 */
#include <jni.h>
#include <stdio.h>

static void logd(JNIEnv *env, const char *text)
{
    jclass logClass = (*env)->FindClass(env, "android/util/Log");
    if (logClass == NULL) return; /* exception pending */
    jmethodID d = (*env)->GetStaticMethodID(env, logClass, "d",
            "(Ljava/lang/String;Ljava/lang/String;)I");
    if (d == NULL) return;
    jstring tag = (*env)->NewStringUTF(env, "MyGame");
    jstring msg = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticIntMethod(env, logClass, d, tag, msg);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, logClass);
}

JNIEXPORT void JNICALL
Java_com_evvolia_util_NativeMethods_NativeMxPlayGameMessageEnd(JNIEnv *env, jclass clazz, jstring message)
{
    char text[4096];
    const char *chars = (*env)->GetStringUTFChars(env, message, NULL);
    if (chars == NULL) return;
    snprintf(text, sizeof text, "NativeMxPlayGameMessageEnd(%s)", chars);
    (*env)->ReleaseStringUTFChars(env, message, chars);
    logd(env, text);
}

JNIEXPORT void JNICALL
Java_com_evvolia_util_NativeMethods_NativeSetSoundResume(JNIEnv *env, jclass clazz)
{
    logd(env, "NativeSetSoundResume()");
}

JNIEXPORT void JNICALL
Java_com_evvolia_util_NativeMethods_NativeSetPause(JNIEnv *env, jclass clazz)
{
    logd(env, "NativeSetPause()");
}

JNIEXPORT void JNICALL
Java_com_evvolia_util_NativeMethods_NativeContinueGame(JNIEnv *env, jclass clazz, jboolean isContinue, jboolean flag)
{
    char text[64];
    snprintf(text, sizeof text, "NativeContinueGame(%s, %s)",
            isContinue ? "true" : "false", flag ? "true" : "false");
    logd(env, text);
}

JNIEXPORT void JNICALL
Java_com_evvolia_util_NativeMethods_NativeGoEnd(JNIEnv *env, jclass clazz)
{
    logd(env, "NativeGoEnd()");
}
