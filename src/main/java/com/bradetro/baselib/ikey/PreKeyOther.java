/*
 * Mutable bean that pairs a prekey id with a public key held as a String. It is filled through
 * setters, so the fields stay 0 and null until they are set.
 */
package com.bradetro.baselib.ikey;

public class PreKeyOther {
    // 密钥的ID
    private int keyId;
    // 公钥
    private String publicKey;

    public int getKeyId() {
        return keyId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public String toString() {
        return "PreKeyOther{" +
                ", publicKey=" + publicKey +
                ", keyId=" + keyId +
                '}';
    }
}
