/*
 * Holds one prekey: its int id plus the private and public key objects. All three are set once in
 * the constructor and exposed only through getters.
 */
package com.bradetro.baselib.ikey;

import androidx.annotation.NonNull;

public class PreKeyRecord {

    /**
     * 密钥的ID
     */
    private int keyId;
    /**
     * 椭圆曲线私钥
     */
    private EcPrivateKey privateKey;
    /**
     * 椭圆曲线公钥
     */
    private EcPublicKey publicKey;

    /**
     * The key objects are stored by reference, so any change made to their byte arrays outside
     * this class is seen here too.
     */
    public PreKeyRecord(int keyId, EcPrivateKey privateKey, EcPublicKey publicKey) {
        this.keyId = keyId;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    public int getKeyId() {
        return keyId;
    }

    public EcPrivateKey getPrivateKey() {
        return privateKey;
    }

    public EcPublicKey getPublicKey() {
        return publicKey;
    }

    /**
     * Prints the id and the public key's hex form but never the private key, so the record can be
     * logged.
     */
    @NonNull
    @Override
    public String toString() {
        return "PreKeyRecord{" +
                ", publicKey=" + publicKey +
                ", keyId=" + keyId +
                '}';
    }
}
