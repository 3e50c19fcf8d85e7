/*
 * Stand-in for a Huawei push message (HMS Core, served only from Huawei's own repository): the
 * message's data payload as a string.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
