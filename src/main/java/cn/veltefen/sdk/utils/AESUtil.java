/*
 * Decrypts a Base64 server payload with AES, using a key derived from the app key.
 */
package cn.veltefen.sdk.utils;

import android.util.Base64;

import cn.veltefen.sdk.exception.AesDecryptException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 响应解密：AES/ECB/PKCS5Padding，密钥为 appKey 的 MD5
 */
public class AESUtil {

    public static String decrypt(String text, String appKey) throws AesDecryptException {
        try {
            // MD5 yields 16 bytes, so this is an AES-128 key, and the same appKey always gives the
            // same key.
            byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AesDecryptException(e);
        }
    }
}
