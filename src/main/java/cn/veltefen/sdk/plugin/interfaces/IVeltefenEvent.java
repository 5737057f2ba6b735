/*
 * Contract for an analytics plugin: set up from the init response, send named events, and expose
 * A/B configuration as JSON.
 */
package cn.veltefen.sdk.plugin.interfaces;

import cn.veltefen.sdk.entity.response.InitResponse;

import java.util.Map;

import org.json.JSONObject;

/**
 * 打点插件
 */
public interface IVeltefenEvent {

    void init(InitResponse response);

    boolean sendEvent(String eventName, Map<String, String> eventParams);

    void sendEvent(String eventName, JSONObject eventParams);

    JSONObject getAbConfig();
}
