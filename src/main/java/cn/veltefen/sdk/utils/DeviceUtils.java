/*
 * Reads device identifiers for request payloads. Each getter wraps its platform call so that a
 * thrown Exception or a null value both come back as an empty string, and callers can use the
 * result without checks.
 */
package cn.veltefen.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备标识；设备拒绝提供（无权限、无 Wi-Fi）时为空字符串
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceUtils {

    // Without phone-state permission the platform throws a SecurityException. It lands in the
    // catch like any other failure.
    public static String getImei(Context context) {
        try {
            return orEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        try {
            return orEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        try {
            // The application context is used to reach WifiManager. A missing service or
            // connection info falls to the catch as a NullPointerException.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return orEmpty(wifiManager.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    // The shared null guard that every getter's result passes through.
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
