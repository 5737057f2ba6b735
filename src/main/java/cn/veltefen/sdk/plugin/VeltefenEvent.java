/*
 * Singleton facade that instantiates an IVeltefenEvent implementation by class name and forwards
 * analytics calls to it. Before a successful init, the Map variant of sendEvent returns false, the
 * JSON variant drops the event, and getAbconfig returns null.
 */
package cn.veltefen.sdk.plugin;

import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenEvent;

import java.util.Map;

import org.json.JSONObject;

public class VeltefenEvent extends VeltefenBase {

    private static final VeltefenEvent instance = new VeltefenEvent();

    public static VeltefenEvent getInstance() {
        return instance;
    }

    private IVeltefenEvent event;

    @Override
    public boolean init(InitResponse response, String eventImpl) {
        try {
            // Load and cast failures are caught and return false. The call to event.init below is
            // outside the try, so its exceptions propagate.
            this.event = (IVeltefenEvent) Class.forName(eventImpl).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        this.event.init(response);
        return true;
    }

    public boolean sendEvent(String eventName, Map<String, String> eventParam) {
        if (event != null) {
            return event.sendEvent(eventName, eventParam);
        } else {
            return false;
        }
    }

    public void sendEvent(String eventName, JSONObject eventParams) {
        if (event != null) {
            event.sendEvent(eventName, eventParams);
        }
    }

    public JSONObject getAbconfig() {
        if (event != null) {
            return event.getAbConfig();
        }
        return null;
    }
}
