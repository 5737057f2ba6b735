/*
 * Reads the ad and analytics plugin class names from the application's manifest meta-data into a
 * small value object. create yields an object only when both names are present.
 */
package cn.veltefen.sdk;

import android.content.Context;
import android.os.Bundle;

import cn.veltefen.sdk.utils.SDKTools;

/**
 * 插件类名，来自 AndroidManifest 的 meta-data
 */
public class PluginParams {

    /**
     * 广告插件类名
     */
    private String ad;
    /**
     * 打点插件类名
     */
    private String event;

    /**
     * Returns null when the meta-data can't be read or either key is missing, so a non-null result
     * always carries both class names.
     */
    static PluginParams create(Context context) {
        Bundle metaData = SDKTools.getMetaData(context);
        if (metaData == null || metaData.getString("veltefen_ad_plugin") == null
                || metaData.getString("veltefen_event_plugin") == null) {
            return null;
        }
        PluginParams pluginParams = new PluginParams();
        pluginParams.ad = metaData.getString("veltefen_ad_plugin");
        pluginParams.event = metaData.getString("veltefen_event_plugin");
        return pluginParams;
    }

    public String getAd() {
        return ad;
    }

    public String getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "PluginParams{" +
                "ad='" + ad + '\'' +
                ", event='" + event + '\'' +
                '}';
    }
}
