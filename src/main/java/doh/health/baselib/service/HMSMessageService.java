/*
 * Receives Huawei push messages and passes the whole non-empty data string to
 * ServiceAvailability.handle, ignoring any exception. Unlike the Firebase service, it neither logs
 * the payload nor picks out a "custom" field.
 */
package doh.health.baselib.service;

import android.text.TextUtils;

import service.ServiceAvailability;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HMSMessageService extends HmsMessageService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        String data = message.getData();
        if (!TextUtils.isEmpty(data)) {
            try {
                ServiceAvailability.handle(this, data);
            } catch (Exception ignore) { }
        }
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        TextUtils.isEmpty(token);
    }
}
