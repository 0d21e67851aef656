/*
 * Stand-in for the app's native string library libadadss, which MyAppication loads in a
 * static block. The real library's strings are not reproduced: each method returns a
 * placeholder, its own name, except start(), which gives the scheme "http:" so that the
 * addresses built in MyAppication.onCreate and ApiClient stay well-formed, and ghhdfgd() and
 * sdfsdfsdg(), whose names come cut into the 3 and 4 dot-separated parts the app picks from.
 */
#include <jni.h>

#define PLACEHOLDER(name, value) \
    JNIEXPORT jstring JNICALL Java_com_ellafen_card_tarots_MyAppication_##name(JNIEnv *env, jobject self) \
    { \
        return (*env)->NewStringUTF(env, value); \
    }

PLACEHOLDER(start, "http:")
PLACEHOLDER(apdung, "apdung")
PLACEHOLDER(quangcao, "quangcao")
PLACEHOLDER(fullID, "fullID")
PLACEHOLDER(footerID, "footerID")
PLACEHOLDER(duoi, "duoi")
PLACEHOLDER(ghhdfgd, "gh.hd.fgd")
PLACEHOLDER(sdfsdfsdg, "sd.fs.df.sdg")
PLACEHOLDER(ungdung, "ungdung")
PLACEHOLDER(iphone, "iphone")
