/*
 * Reads the application's manifest meta-data and builds SDKParams from it.
 */
package cn.veltefen.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.veltefen.sdk.SDKParams;

/**
 * 读取 AndroidManifest 中的 SDK 参数
 */
public class SDKTools {

    /**
     * application 的 meta-data，读取失败为 null
     */
    public static Bundle getMetaData(Context context) {
        // metaData itself is null when the manifest declares none, so callers get null in that
        // case as well as on lookup failure.
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SDKParams initSDKParams(Context context) {
        Bundle metaData = getMetaData(context);
        if (metaData == null) {
            return null;
        }
        SDKParams sdkParams = new SDKParams();
        // Bundle.getInt gives 0 when the key is missing, so an absent packet ID becomes 0. Nothing
        // else is set here.
        sdkParams.setPacketId(metaData.getInt("veltefen_packet_id"));
        return sdkParams;
    }
}
