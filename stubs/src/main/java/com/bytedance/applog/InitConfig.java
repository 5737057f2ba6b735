package com.bytedance.applog;

/**
 * Stand-in for the analytics SDK's configuration.
 */
public class InitConfig {
    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * Empty here: the flag is ignored.
     */
    public void setEnablePlay(boolean enablePlay) {
    }
}
