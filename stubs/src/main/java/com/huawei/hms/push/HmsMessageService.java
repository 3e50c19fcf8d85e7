/*
 * Stand-in for Huawei's push message service (HMS Core, served only from Huawei's own repository):
 * a plain service whose message and token callbacks the app overrides; nothing delivers to it here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
