/*
 * Analytics plugin backed by AppLog. init starts AppLog with the GT app id and channel from the
 * init response, with play tracking and logging switched on. The send methods then forward named
 * events with JSON parameters, and getAbConfig returns AppLog's A/B configuration. VeltefenEvent
 * calls init right after creating this class, before any event passes through.
 */
package cn.veltefen.sdk.plugin.impl;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenEvent;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import java.util.Map;

import org.json.JSONObject;

public class GTEvent implements IVeltefenEvent {
    private String gtAppId;
    private String channel;

    @Override
    public void init(InitResponse response) {
        this.gtAppId = response.getGtAppId();
        this.channel = response.getChannel();
        InitConfig config = new InitConfig(gtAppId, channel);
        config.setEnablePlay(true);
        AppLog.setEnableLog(true);
        AppLog.init(Veltefen.getInstance().getApplication(), config);
    }

    @Override
    public boolean sendEvent(String eventName, Map<String, String> eventParams) {
        // Copies the string map into a JSONObject. Any exception, including one from a null map,
        // is printed and reported as false; true means only that AppLog was handed the event.
        try {
            JSONObject jsonEventParam = new JSONObject();
            for (Map.Entry<String, String> entry : eventParams.entrySet()) {
                jsonEventParam.put(entry.getKey(), entry.getValue());
            }
            AppLog.onEventV3(eventName, jsonEventParam);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void sendEvent(String eventName, JSONObject eventParams) {
        // Unlike the Map variant, this forwards the object as given and reports nothing back.
        AppLog.onEventV3(eventName, eventParams);
    }

    @Override
    public JSONObject getAbConfig() {
        return AppLog.getAbConfig();
    }
}
