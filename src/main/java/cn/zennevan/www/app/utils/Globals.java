// App-wide debug log used by TtsUtils; goes to logcat under the tag "Globals" while LogUtils logging is on.
package cn.zennevan.www.app.utils;

public class Globals {

    public static void log(String msg) {
        LogUtils.LogD("Globals", msg);
    }
}
