package com.bradetro.baselib.ikey;

/**
 * Immutable holder for an elliptic-curve public and private key pair. It has the same shape as
 * IdentityKeyPair but no toString of its own.
 */
public class KeyPair {

    /**
     * 椭圆曲线公钥
     */
    private final EcPublicKey publicKey;
    /**
     * 椭圆曲线私钥
     */
    private final EcPrivateKey privateKey;

    public KeyPair(EcPublicKey publicKey, EcPrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public EcPrivateKey getPrivateKey() {
        return privateKey;
    }

    public EcPublicKey getPublicKey() {
        return publicKey;
    }
}
