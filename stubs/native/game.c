/*
 * Stand-in for the game's native library (libcocos2dcpp.so). The real C++ game is not here:
 * each native method that the Java side calls prints one line, "game <- name(args)", with the
 * arguments as the game would receive them. The line goes through System.out, so it reaches the
 * console in the same order as the engine stand-in's events.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *line) {
  jclass sys = (*env)->FindClass(env, "java/lang/System");
  jfieldID outId = (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;");
  jobject out = (*env)->GetStaticObjectField(env, sys, outId);
  jclass ps = (*env)->GetObjectClass(env, out);
  jmethodID println = (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V");
  jstring s = (*env)->NewStringUTF(env, line);
  (*env)->CallVoidMethod(env, out, println, s);
}

/* Appends a Java string argument, quoted, to buf. */
static void str(JNIEnv *env, char *buf, size_t n, jstring v) {
  const char *c = v ? (*env)->GetStringUTFChars(env, v, NULL) : NULL;
  size_t len = strlen(buf);
  snprintf(buf + len, n - len, "%s%s%s%s", len && buf[len - 1] != '(' ? ", " : "",
           c ? "\"" : "", c ? c : "null", c ? "\"" : "");
  if (c) (*env)->ReleaseStringUTFChars(env, v, c);
}

static void num(char *buf, size_t n, long v) {
  size_t len = strlen(buf);
  snprintf(buf + len, n - len, "%s%ld", buf[len - 1] != '(' ? ", " : "", v);
}

static void done(JNIEnv *env, char *buf, size_t n) {
  strncat(buf, ")", n - strlen(buf) - 1);
  say(env, buf);
}

#define BEGIN(name) char b[2048]; snprintf(b, sizeof b, "game <- %s(", name)
#define S(v) str(env, b, sizeof b, v)
#define I(v) num(b, sizeof b, (long) (v))
#define END done(env, b, sizeof b)

#define HELPER(name) JNIEXPORT void JNICALL Java_com_seltenix_app_GooglePlayHelper_##name

HELPER(onNotifySkuDetails)(JNIEnv *env, jclass c, jstring sku, jstring price, jstring title, jstring des) {
  BEGIN("onNotifySkuDetails"); S(sku); S(price); S(title); S(des); END;
}
HELPER(onVerifyPurchase)(JNIEnv *env, jclass c, jstring orderId, jstring pkg, jstring sku, jstring token, jstring data) {
  BEGIN("onVerifyPurchase"); S(orderId); S(pkg); S(sku); S(token); S(data); END;
}
HELPER(onInitError)(JNIEnv *env, jclass c, jint code, jstring msg) { BEGIN("onInitError"); I(code); S(msg); END; }
HELPER(onInitSuccess)(JNIEnv *env, jclass c) { BEGIN("onInitSuccess"); END; }
HELPER(onIabPurchaseError)(JNIEnv *env, jclass c, jint code, jstring msg) { BEGIN("onIabPurchaseError"); I(code); S(msg); END; }
HELPER(onQueryInventoryError)(JNIEnv *env, jclass c, jint code, jstring msg) { BEGIN("onQueryInventoryError"); I(code); S(msg); END; }
HELPER(onQueryInventorySuccess)(JNIEnv *env, jclass c) { BEGIN("onQueryInventorySuccess"); END; }
HELPER(OnRestorePaymentSuccessCallBack)(JNIEnv *env, jclass c) { BEGIN("OnRestorePaymentSuccessCallBack"); END; }
HELPER(OnRestorePaymentFailedCallBack)(JNIEnv *env, jclass c, jstring sku, jint code) {
  BEGIN("OnRestorePaymentFailedCallBack"); S(sku); I(code); END;
}
HELPER(onConsumeSuccess)(JNIEnv *env, jclass c, jstring sku, jstring data, jstring sig) {
  BEGIN("onConsumeSuccess"); S(sku); S(data); S(sig); END;
}
HELPER(onAddQueryProductIDError)(JNIEnv *env, jclass c, jint code, jstring msg) { BEGIN("onAddQueryProductIDError"); I(code); S(msg); END; }
HELPER(onConsumeError)(JNIEnv *env, jclass c, jint code, jstring msg) { BEGIN("onConsumeError"); I(code); S(msg); END; }

JNIEXPORT void JNICALL Java_com_seltenix_app_GooglePlayLeaderboard_onAuthenticationError(JNIEnv *env, jclass c, jint code) {
  BEGIN("onAuthenticationError"); I(code); END;
}
JNIEXPORT void JNICALL Java_com_seltenix_app_GooglePlayLeaderboard_onAuthenticationChanged(JNIEnv *env, jclass c, jboolean on) {
  BEGIN("onAuthenticationChanged"); I(on); END;
}

JNIEXPORT void JNICALL Java_com_umeng_social_UMSocialController_OnShareOpen(JNIEnv *env, jclass c) { BEGIN("OnShareOpen"); END; }
JNIEXPORT void JNICALL Java_com_umeng_social_UMSocialController_OnShareComplete(JNIEnv *env, jclass c, jstring platform, jint status, jstring msg) {
  BEGIN("OnShareComplete"); S(platform); I(status); S(msg); END;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxHelper_nativeSetPhotoData(JNIEnv *env, jclass c, jstring path) {
  BEGIN("nativeSetPhotoData"); S(path); END;
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_NativeDialog_DoCallBack(JNIEnv *env, jclass c, jint handler, jint code) {
  BEGIN("DoCallBack"); I(handler); I(code); END;
}
