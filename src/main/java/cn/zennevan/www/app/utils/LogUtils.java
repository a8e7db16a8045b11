/*
 * Sends error, debug and info messages to android.util.Log behind one static switch that starts
 * on. After setIsShowLog(false), LogE, LogD and LogI do nothing.
 */
package cn.zennevan.www.app.utils;

import android.util.Log;

public class LogUtils {
    private static boolean isShowLog = true;

    public static void LogE(final String TAG, String info) {
        if (isShowLog) {
            // Concatenating with "" turns a null tag or message into the text "null".
            Log.e("" + TAG, "" + info);
        }
    }

    public static void LogD(final String TAG, String info) {
        if (isShowLog) {
            Log.d("" + TAG, "" + info);
        }
    }

    public static void LogI(final String TAG, String info) {
        if (isShowLog) {
            Log.i("" + TAG, "" + info);
        }
    }

    public static boolean isIsShowLog() {
        return isShowLog;
    }

    public static void setIsShowLog(boolean isShowLog) {
        LogUtils.isShowLog = isShowLog;
    }

}
