/*
 * Builds the init request body. appId comes from the caller, and fill reads the OS level, device
 * identifiers and packet name and ID. Subclasses build on it through the package-private
 * constructor and fill, then add their own fields, as KeyBehaviorEventRequest adds duration.
 */
package cn.veltefen.sdk.entity.request;

import android.os.Build;

import cn.veltefen.sdk.Constants;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.DeviceUtils;

/**
 * Payload for init; create fills device and package fields from the running SDK, as in
 * AdEventRequest.
 */
public class InitRequest {
    private int appId;                  //APPID
    private String osVersion;               //Android系统版本（SDK_INT）

    private String deviceId;                //设备号
    private String imei;                    //安卓imei
    private String androidId;               //安卓Android ID
    private String idfa;                    //苹果idfa

    private String mac;
    /**
     * These two are set by field initializers at construction, before fill runs, so every request
     * carries them.
     */
    private String os = "ANDROID";                     //系统类型
    private String sdkVersion = Constants.SDK_VERSION;          //SDK版本号
    private String packetName;              // 包名
    private int packetID;                   //整包ID

    InitRequest() {
    }

    public static InitRequest create(int appId) {
        InitRequest initRequest = new InitRequest();
        initRequest.fill(appId);
        return initRequest;
    }

    /**
     * Veltefen's application and SDK params must be in place before this runs; identifiers the
     * device withholds arrive as empty strings from DeviceUtils.
     */
    void fill(int appId) {
        this.appId = appId;
        // Sent as text, so API level 33 becomes "33".
        osVersion = Build.VERSION.SDK_INT + "";
        imei = DeviceUtils.getImei(Veltefen.getInstance().getApplication());
        androidId = DeviceUtils.getAndroidId(Veltefen.getInstance().getApplication());
        deviceId = DeviceUtils.getDeviceId(Veltefen.getInstance().getApplication());
        mac = DeviceUtils.getMac(Veltefen.getInstance().getApplication());

        packetName = Veltefen.getInstance().getSdkParams().getPackageName();
        packetID = Veltefen.getInstance().getSdkParams().getPacketId();
    }
}
