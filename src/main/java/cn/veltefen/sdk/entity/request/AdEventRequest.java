/*
 * Holds one ad event report: the caller's app id, Pangolin slot id, event type and failure
 * details, plus device identifiers, OS level and package info gathered when it is built. create is
 * the only way to build one. It reads Build.VERSION.SDK_INT and asks DeviceUtils for IMEI, Android
 * ID, device id and MAC, passing the application held by the Veltefen singleton. It then copies
 * package name and packet id from that singleton's SDK params. PangolinAd's callbacks feed the
 * slot id, event type and error data through Veltefen.adEvent.
 */
package cn.veltefen.sdk.entity.request;

import android.os.Build;

import cn.veltefen.sdk.Constants;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.DeviceUtils;

public class AdEventRequest {
    private int appId;                  //APPID
    private String osVersion;               //Android系统版本（SDK_INT）

    private String deviceId;                //设备号
    private String imei;                    //安卓imei
    private String androidId;               //安卓Android ID
    private String idfa;                    //苹果idfa

    private String mac;
    /**
     * os and sdkVersion get their values only from these initializers and have no setter, so every
     * request carries the same two values.
     */
    private String os = "ANDROID";                     //系统类型
    private String sdkVersion = Constants.SDK_VERSION;          //SDK版本号
    private String packetName;              // 包名
    private int packetID;                   //整包ID

    private String pangolinSlotId;
    private String adEventType;

    /**
     * Only a failed ad load in PangolinAd passes a real code and message here. Show, click, close
     * and end events pass 0 and null.
     */
    private int failErrorCode;
    private String failErrorMsg;

    /**
     * Private, so every instance comes from create with device and package fields already filled.
     */
    private AdEventRequest() {
    }

    /**
     * Requires the Veltefen instance to hold an application and SDK params already, since every
     * device and package field is read from them.
     */
    public static AdEventRequest create(int appId, String pangolinSlotId, String adEventType, int failErrorCode, String failErrorMsg) {
        AdEventRequest adEventRequest = new AdEventRequest();
        adEventRequest.setAppId(appId);
        // The SDK level is turned into a decimal string by concatenation, so level 29 becomes
        // "29".
        adEventRequest.setOsVersion(Build.VERSION.SDK_INT + "");
        // Each identifier is fetched separately from the same application object; the request
        // keeps whatever DeviceUtils returns, null included.
        adEventRequest.setImei(DeviceUtils.getImei(Veltefen.getInstance().getApplication()));
        adEventRequest.setAndroidId(DeviceUtils.getAndroidId(Veltefen.getInstance().getApplication()));
        adEventRequest.setDeviceId(DeviceUtils.getDeviceId(Veltefen.getInstance().getApplication()));
        adEventRequest.setMac(DeviceUtils.getMac(Veltefen.getInstance().getApplication()));

        // Package name and packet id come from the SDK params rather than from the Context, so
        // they match what the host passed when it set up Veltefen.
        adEventRequest.setPacketName(Veltefen.getInstance().getSdkParams().getPackageName());
        adEventRequest.setPacketID(Veltefen.getInstance().getSdkParams().getPacketId());

        adEventRequest.setPangolinSlotId(pangolinSlotId);
        adEventRequest.setAdEventType(adEventType);
        adEventRequest.setFailErrorCode(failErrorCode);
        adEventRequest.setFailErrorMsg(failErrorMsg);

        return adEventRequest;
    }


    public String getPangolinSlotId() {
        return pangolinSlotId;
    }

    public void setPangolinSlotId(String pangolinSlotId) {
        this.pangolinSlotId = pangolinSlotId;
    }


    public String getAdEventType() {
        return adEventType;
    }

    public void setAdEventType(String adEventType) {
        this.adEventType = adEventType;
    }

    public int getFailErrorCode() {
        return failErrorCode;
    }

    public void setFailErrorCode(int failErrorCode) {
        this.failErrorCode = failErrorCode;
    }

    public String getFailErrorMsg() {
        return failErrorMsg;
    }

    public void setFailErrorMsg(String failErrorMsg) {
        this.failErrorMsg = failErrorMsg;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public int getPacketID() {
        return packetID;
    }

    public void setPacketID(int packetID) {
        this.packetID = packetID;
    }
}
