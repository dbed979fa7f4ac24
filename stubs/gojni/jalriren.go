// Stand-in for the native half of jalriren.ApiClient (the Go library behind the gomobile binding),
// with the methods the app calls. The panel's base URL comes from the environment variable JALRIREN_URL.
package main

/*
#include <jni.h>
#include <stdlib.h>

static const char *chars(JNIEnv *env, jstring s) { return (*env)->GetStringUTFChars(env, s, NULL); }
static void release(JNIEnv *env, jstring s, const char *c) { (*env)->ReleaseStringUTFChars(env, s, c); }
static jstring newString(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }
static void throwException(JNIEnv *env, const char *msg) {
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/Exception"), msg);
}
*/
import "C"

import (
	"io"
	"net/http"
	"net/url"
	"os"
	"sync/atomic"
	"unsafe"
)

var refnums int32

func goString(env *C.JNIEnv, s C.jstring) string {
	c := C.chars(env, s)
	defer C.release(env, s, c)
	return C.GoString(c)
}

//export Java_jalriren_ApiClient__1_1NewApiClient
func Java_jalriren_ApiClient__1_1NewApiClient(env *C.JNIEnv, class C.jclass) C.jint {
	return C.jint(atomic.AddInt32(&refnums, 1))
}

//export Java_jalriren_ApiClient_authenticate
func Java_jalriren_ApiClient_authenticate(env *C.JNIEnv, this C.jobject, user, pass C.jstring) C.jstring {
	query := url.Values{"username": {goString(env, user)}, "password": {goString(env, pass)}}
	resp, err := http.Get(os.Getenv("JALRIREN_URL") + "player_api.php?" + query.Encode())
	var body []byte
	if err == nil {
		body, err = io.ReadAll(resp.Body)
		resp.Body.Close()
	}
	if err != nil {
		msg := C.CString(err.Error())
		defer C.free(unsafe.Pointer(msg))
		C.throwException(env, msg)
		return 0
	}
	text := C.CString(string(body))
	defer C.free(unsafe.Pointer(text))
	return C.newString(env, text)
}

func main() {}
