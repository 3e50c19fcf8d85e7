/*
 * Holds a signed prekey: its id, both keys, a signature over the key, and a long timestamp. It can
 * be built in one step with the full constructor, or built empty and filled through the setters.
 * The signature array is kept by reference, not copied.
 */
package com.bradetro.baselib.ikey;

public class SignedPreKey {

    /**
     * 密钥ID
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
     * 密钥签名
     */
    private byte[] signature;
    /**
     * 密钥时间戳
     */
    private long timestamp;

    public SignedPreKey(
        int keyId, EcPrivateKey privateKey, EcPublicKey publicKey,
        byte[] signature, long timestamp
    ) {
        this.keyId = keyId;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.signature = signature;
        this.timestamp = timestamp;
    }

    /**
     * Leaves every field at its default (0 for the id and timestamp, null for the keys and
     * signature) until the setters are called.
     */
    public SignedPreKey() {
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

    public byte[] getSignature() {
        return signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setPrivateKey(EcPrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(EcPublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Shows only the signature's length, not its bytes, so a 64-byte signature prints as 64 and a
     * missing one prints null. The private key is omitted.
     */
    @Override
    public String toString() {
        return "SignedPreKey{" +
                ", publicKey=" + publicKey +
                ", keyId=" + keyId +
                ", signature=" + (signature != null ? signature.length : "null") +
                ", timestamp=" + timestamp +
                '}';
    }
}
