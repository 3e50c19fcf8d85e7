/*
 * Wraps an elliptic-curve private key's raw bytes, stored and returned unchanged with no checks.
 */
package com.bradetro.baselib.ikey;

public class EcPrivateKey {
    /**
     * 椭圆曲线私钥
     */
    private final byte[] privateKey;

    public EcPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    public byte[] getPrivateKey() {
        return privateKey;
    }
}
