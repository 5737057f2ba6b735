/*
 * Encrypts a request's JSON with the bundled RSA public key for sending.
 */
package cn.veltefen.sdk.utils;

import android.util.Base64;

import cn.veltefen.sdk.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 请求加密：RSA/ECB/PKCS1Padding，按 117 字节分段，结果 Base64
 */
public class EncryptUtils {
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * The UTF-8 bytes are cut into chunks of at most MAX_ENCRYPT_BLOCK bytes. Each chunk is
     * encrypted by its own doFinal, and the cipher blocks are joined before Base64. A 300-byte
     * body gives chunks of 117, 117 and 66, and so three blocks; empty JSON runs no chunk at all.
     */
    public static String encryptRequest(String json) throws Exception {
        // The public key is parsed again on every call.
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(BuildConfig.PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
