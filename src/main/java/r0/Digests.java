package r0;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Message digests of byte ranges. */
public final class Digests {
    private Digests() {
    }

    /** The digest of the first length bytes of data with the named algorithm (such as "SHA-256"). */
    public static byte[] digest(String algorithm, byte[] data, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data, 0, length);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(algorithm, e);
        }
    }
}
