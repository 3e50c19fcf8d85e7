/*
 * Pairs a public and a private elliptic-curve key. Both are fixed at construction and have no
 * setters.
 */
package com.bradetro.baselib.ikey;

import androidx.annotation.NonNull;

public class IdentityKeyPair {

    /**
     * 椭圆曲线公钥
     */
    private final EcPublicKey publicKey;
    /**
     * 椭圆曲线私钥
     */
    private final EcPrivateKey privateKey;

    public IdentityKeyPair(EcPublicKey publicKey, EcPrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public EcPrivateKey getPrivateKey() {
        return privateKey;
    }

    public EcPublicKey getPublicKey() {
        return publicKey;
    }

    /**
     * Only the public key is printed, in EcPublicKey's hex form. The private key is left out of
     * the text.
     */
    @Override
    @NonNull
    public String toString() {
        return "IdentityKeyPair{" +
                "publicKey=" + publicKey +
                '}';
    }
}
