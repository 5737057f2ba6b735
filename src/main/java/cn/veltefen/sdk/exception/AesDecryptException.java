/*
 * Checked exception that wraps whatever failure stopped a response from decrypting.
 */
package cn.veltefen.sdk.exception;

/**
 * 响应解密失败
 */
public class AesDecryptException extends Exception {
    public AesDecryptException(Throwable cause) {
        super(cause);
    }
}
