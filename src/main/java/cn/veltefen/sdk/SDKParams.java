/*
 * Holds the package name, packet id, app id and app key that requests need. create builds an
 * instance from SDKTools output and fills in the remaining fields.
 */
package cn.veltefen.sdk;

import android.content.Context;

import cn.veltefen.sdk.utils.SDKTools;

public class SDKParams {

    /**
     * 包名
     */
    private String packageName;
    /**
     * 渠道id
     */
    private int packetId;

    /**
     * 游戏id
     */
    private int appId;
    /**
     * 游戏key
     */
    private String appKey;

    /**
     * Returns null when SDKTools yields nothing or a packetId of 0, so callers must treat null as
     * failed setup. Otherwise packageName comes from the context and appId and appKey come from
     * the arguments.
     */
    static SDKParams create(Context context,int appId,String appKey){
        SDKParams sdkParams = SDKTools.initSDKParams(context);
        if(sdkParams == null||sdkParams.packetId == 0){
            return null;
        }
        sdkParams.packageName = context.getPackageName();
        sdkParams.appId = appId;
        sdkParams.appKey = appKey;

        return sdkParams;
    }

    /**
     * Veltefen.init uses these setters to overwrite appId and appKey on a repeat call without
     * rebuilding the object.
     */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPacketId() {
        return packetId;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String toString() {
        return "SDKParams{" +
                "packageName='" + packageName + '\'' +
                ", packetId=" + packetId +
                ", appId=" + appId +
                ", appKey='" + appKey + '\'' +
                '}';
    }
}
