/*
 * Plain holder for a server reply's code, message and payload, filled through its setters and read
 * through its getters; it does no parsing or decryption itself.
 */
package cn.veltefen.sdk.entity.response;

/**
 * 服务器响应外壳；object 在传输中为加密文本，解密后为 T
 */
public class ResponseWrapper<T> {
    private int code;
    private String msg;
    private T object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
