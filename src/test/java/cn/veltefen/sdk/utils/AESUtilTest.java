package cn.veltefen.sdk.utils;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.veltefen.sdk.exception.AesDecryptException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilTest {

    @Test
    public void everyDecryptFailureIsAnAesDecryptException() {
        // Not Base64, then Base64 of a block that is no AES output under this key.
        for (String text : new String[]{"%%% not base64 %%%", "AAAAAAAAAAAAAAAAAAAAAA=="}) {
            try {
                AESUtil.decrypt(text, "YOUR_APP_KEY");
                fail("decrypted " + text);
            } catch (AesDecryptException e) {
                // Every failure must come out as AesDecryptException carrying its cause, never as
                // a raw cipher or Base64 exception.
                assertTrue(e.getCause() != null);
            }
        }
    }
}
