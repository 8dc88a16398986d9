/* Stand-in for the native game library cocos2dcpp: it logs what the game received through android.util.Log. */
#include <jni.h>
#include <stdio.h>

static void logReceived(JNIEnv *env, const char *what, jint code) {
	char text[64];
	snprintf(text, sizeof text, "%s %d", what, (int) code);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_pririvo_zombieassassin_ZombieAssassin_IAPResponse(JNIEnv *env, jclass cls, jint code) {
	logReceived(env, "IAPResponse", code);
}

JNIEXPORT void JNICALL Java_com_pririvo_zombieassassin_ZombieAssassin_VideoResponse(JNIEnv *env, jclass cls, jint code) {
	logReceived(env, "VideoResponse", code);
}
