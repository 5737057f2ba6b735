package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point.
 */
public class TTAdSdk {
    private static TTAdManager manager;

    /**
     * Prints and makes a manager; starts nothing else.
     */
    public static void init(Context context, TTAdConfig config) {
        System.out.println("ad SDK: init, app id " + config.getAppId());
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
