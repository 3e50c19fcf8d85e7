/*
 * Receives Firebase push messages and acts only on those with a non-empty data map. Each such
 * payload is timestamped and appended to a shared push log, which is capped at its last 5000
 * characters and persisted to AppCache.logCache. The payload's "custom" field, if present, is then
 * passed to ServiceAvailability.handle. The token and deleted-message callbacks only defer to the
 * base class.
 */
package doh.health.baselib.service;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import service.ServiceAvailability;

import doh.health.baselib.storage.LogStorage;

import storage.AppCache;

import utils.DateUtils;

import java.util.Locale;
import java.util.Map;

public class FCMMessageService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        message.getFrom();

        if ( message.getData().size() > 0) {
            message.getData();
            String logTxt = "[PUSH][FCM]Message data payload:\n" + message.getData();
            // 追加到本地推送日志，只保留最后 5000 个字符
            synchronized (LogStorage.class) {
                long currentTimeMillis = System.currentTimeMillis();
                String entry = DateUtils.format(currentTimeMillis, "yyyy-MM-dd HH:mm:ss:SSS", Locale.US)
                        + "\n" + logTxt + "\n\n";
                StringBuilder logBuffer = LogStorage.logBuffer;
                // An empty buffer means nothing has been loaded in this process yet, so it is
                // seeded from the persisted log before the new entry is added.
                if (logBuffer.length() == 0) {
                    logBuffer.append(AppCache.logCache.get("key_log_V1.0"));
                }
                logBuffer.append(entry);
                int length = logBuffer.length();
                // Keeps the newest tail: at length 5300 the first 300 characters are deleted,
                // leaving 5000.
                if (length > 5000) {
                    logBuffer.delete(0, length - 5000);
                }
                AppCache.logCache.putString("key_log_V1.0", logBuffer.toString());
            }
            Map<String, String> data = message.getData();
            // Failures while handling the custom payload are ignored, so this callback does not
            // throw because of them.
            try {
                String custom = data.get("custom");
                if (!TextUtils.isEmpty(custom)) {
                    ServiceAvailability.handle(this,custom);
                }
            } catch (Exception ignore) { }
        }
    }

    @Override
    public final void onDeletedMessages() {

        super.onDeletedMessages();
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
    }
}
