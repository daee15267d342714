package com.talletor.gsmalarm.utils;

import android.util.Log;

/**
 * Logcat logging under the app's tag, or a caller's tag.
 */
public class LogUtils {

    private static final String TAG = "GSMAlarm";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
