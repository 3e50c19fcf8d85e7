package presenter;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import doh.health.baselib.beans.SaltAndKeyBean;

/**
 * A password as the server takes it with a key from getSecurityKey: AES/ECB/PKCS5Padding under the
 * key (its UTF-8 bytes) over salt + password, in Base64.
 */
public final class PasswordCipher {
    private PasswordCipher() {
    }

    public static String encrypt(SaltAndKeyBean saltAndKey, String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(saltAndKey.key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal((saltAndKey.salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
