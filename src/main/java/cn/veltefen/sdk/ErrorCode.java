/*
 * Groups numeric result codes with short messages: Server covers the outcome of a network call and
 * Sdk covers local setup failures. Callers hand code and msg straight to listeners.
 */
package cn.veltefen.sdk;

/**
 * 错误码
 */
public class ErrorCode {

    /**
     * 网络请求相关
     */
    public enum Server {

        /**
         * 成功
         */
        SUCCESS(0, "成功"),
        /**
         * 网络异常
         */
        NETWORK_ERROR(1, "网络异常"),
        /**
         * 服务器异常
         */
        SERVER_ERROR(2, "服务器异常"),
        /**
         * 加解密失败
         */
        ENCRYPT_ERROR(3, "加解密失败");

        /**
         * A ResponseWrapper code is compared with SUCCESS.code, which is 0, to tell success from
         * failure.
         */
        public int code;
        public String msg;

        Server(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * SDK相关
     */
    public enum Sdk {

        /**
         * 初始化SDK参数失败
         */
        INIT_UNKNOWN_SDK_PARAMS(1000, "init error"),

        INIT_UNKNOWN_PLUGIN(1001,"init error"),
        ;

        public int code;
        public String msg;

        Sdk(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

    }
}
