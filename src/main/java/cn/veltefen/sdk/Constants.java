package cn.veltefen.sdk;

/**
 * 常量
 */
public class Constants {

    /**
     * 当前SDK版本
     */
    public static final String SDK_VERSION = BuildConfig.VERSION_NAME;
}
