// Stand-in for dlc commonlibrary's LogPlus, which is not served; android.util.Log with a default tag.
package cn.dlc.commonlibrary.utils;

import android.util.Log;

public class LogPlus {

    private static final String TAG = "LogPlus";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
