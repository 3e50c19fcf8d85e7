/*
 * Wraps an elliptic-curve public key's raw bytes and gives them a readable hex form for logging.
 */
package com.bradetro.baselib.ikey;

import androidx.annotation.NonNull;

/**
 * 椭圆曲线公钥
 */
public class EcPublicKey {
    private final byte[] publicKey;

    public EcPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    @Override
    @NonNull
    public String toString() {
        // Each byte becomes two uppercase hex digits, so -1 prints as FF and 10 prints as 0A.
        StringBuilder build = new StringBuilder();
        for (byte b : publicKey) {
            build.append(String.format("%02X", b));
        }
        return "EcPublicKey{" +
                "publicKey=" + build.toString() +
                '}';
    }
}
