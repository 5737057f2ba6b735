package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK: prints each event with its params.
 */
public class AppLog {
    private static JSONObject abConfig;

    /**
     * Empty here, so the flag is ignored, unlike the library's logging switch.
     */
    public static void setEnableLog(boolean enableLog) {
    }

    public static void init(Context context, InitConfig config) {
        System.out.println("analytics: init, app id " + config.appId + ", channel " + config.channel);
        abConfig = new JSONObject();
    }

    public static void onEventV3(String event, JSONObject params) {
        System.out.println("analytics: " + event + " " + params);
    }

    public static JSONObject getAbConfig() {
        return abConfig;
    }
}
