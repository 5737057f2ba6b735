/*
 * Thin wrappers over android.util.Log that put every SDK message under one shared tag.
 */
package cn.veltefen.sdk.utils;

import android.util.Log;

/**
 * SDK 日志
 */
public class Logger {
    private static final String TAG = "Veltefen";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
