/* Stand-in for the game's native library: prints what the engine is told. */
#include <jni.h>
#include <stdio.h>

#define SAY(...) (fprintf(stderr, "game: " __VA_ARGS__), fflush(stderr))

JNIEXPORT void JNICALL Java_com_belsavio_followme_MainActivity_endEngine(JNIEnv *env, jclass c) {
	SAY("endEngine\n");
}

JNIEXPORT void JNICALL Java_com_belsavio_followme_MainActivity_setScaleFactor(JNIEnv *env, jclass c, jint w, jint h, jint density) {
	SAY("setScaleFactor %d x %d, density %d\n", w, h, density);
}

JNIEXPORT void JNICALL Java_com_belsavio_followme_MainActivity_setCurrentActivity(JNIEnv *env, jclass c, jobject activity) {
	SAY("setCurrentActivity %p\n", (void *) activity);
}

JNIEXPORT void JNICALL Java_com_belsavio_followme_MainActivity_setADHeight(JNIEnv *env, jclass c, jint height) {
	SAY("setADHeight %d\n", height);
}
