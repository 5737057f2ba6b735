package cn.veltefen.sdk.entity.request;

/**
 * Payload for reporting active time: the init fields plus the duration in seconds.
 */
public class KeyBehaviorEventRequest extends InitRequest {
    private long duration;

    private KeyBehaviorEventRequest() {
    }

    /**
     * duration is in seconds. The init fields are filled exactly as for InitRequest.
     */
    public static KeyBehaviorEventRequest create(int appId, long duration) {
        KeyBehaviorEventRequest request = new KeyBehaviorEventRequest();
        request.fill(appId);
        request.duration = duration;
        return request;
    }
}
