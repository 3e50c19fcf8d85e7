/*
 * Holds one encrypted payload and the int message type that goes with it. The constructor keeps
 * the caller's byte array as is, and getData returns that same array.
 */
package com.bradetro.baselib.ikey;

import java.util.Arrays;

public class CipherMessage {

    /**
     * 密文内容
     */
    private byte[] data;
    /**
     * 消息类型
     */
    private int messageType;

    public CipherMessage(byte[] data, int messageType) {
        this.data = data;
        this.messageType = messageType;
    }

    public byte[] getData() {
        return data;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * Arrays.toString prints each byte as a signed decimal, so a byte of 0xF0 shows as -16.
     */
    @Override
    public String toString() {
        return "CipherMessage{" +
                "data=" + Arrays.toString(data) +
                ", messageType=" + messageType +
                '}';
    }
}
