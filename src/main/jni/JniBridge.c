/*
 * Native side of com.calvenor.diystore.common.jnibridge.JniBridge: the service key that
 * UrlHelper signs every request with. The API replacement in stubs/server holds the same key.
 */
#include <jni.h>

#define SERVICE_KEY "calvenor-diystore-service-key"

JNIEXPORT jstring JNICALL
Java_com_calvenor_diystore_common_jnibridge_JniBridge_getKey(JNIEnv *env, jclass cls)
{
	(void) cls;
	return (*env)->NewStringUTF(env, SERVICE_KEY);
}
