/*
 * Checks that push messages from the Firebase and Huawei services end up as posted notifications.
 * Each test initialises AppContextHolder with the application, then hands a RemoteMessage directly
 * to a service built by Robolectric. It then inspects the shadow NotificationManager: the
 * notification's title, a content intent aimed at NotificationReceiver that carries the raw
 * payload under "data", and, for Firebase, the line written to AppCache.logCache.
 */
package doh.health.baselib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import doh.health.baselib.notification.NotificationReceiver;
import doh.health.shield.AppTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.AppCache;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class PushServicesTest extends AppTest {
    /**
     * Holds a uri with an id query plus per-language title and body. The first test looks its
     * notification up under 0x1a, the same digits as the uri's "id=1a".
     */
    private static final String PAYLOAD = "{\"uri\":\"al://app/notify?id=1a\",\"title\":{\"en\":\"Result ready\"},\"body\":{\"en\":\"Your test result is ready\"}}";

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void firebaseMessageIsLoggedAndShownWithItsTapGoingToTheReceiver() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        Bundle data = new Bundle();
        data.putString("custom", PAYLOAD);
        // Firebase delivers the payload as the "custom" entry of the message data.
        Robolectric.buildService(FCMMessageService.class).get().onMessageReceived(new RemoteMessage(data));

        // The message is logged under "key_log_V1.0" with a [PUSH][FCM] prefix.
        assertTrue(AppCache.logCache.get("key_log_V1.0").contains("[PUSH][FCM]Message data payload"));
        Notification shown = shadowOf(notifications()).getNotification(0x1a);
        assertEquals("Result ready", shadowOf(shown).getContentTitle().toString());
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The tap intent carries the whole payload string unchanged.
        assertEquals(PAYLOAD, shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("data"));
    }

    @Test
    public void huaweiMessageIsShownAndAnEmptyOneIgnored() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        HMSMessageService service = Robolectric.buildService(HMSMessageService.class).get();
        // An empty Huawei message posts nothing. The full payload then posts exactly one
        // notification.
        service.onMessageReceived(new com.huawei.hms.push.RemoteMessage(""));
        assertEquals(0, shadowOf(notifications()).size());
        service.onMessageReceived(new com.huawei.hms.push.RemoteMessage(PAYLOAD));
        assertEquals(1, shadowOf(notifications()).size());
    }

    @Test
    public void messageWhoseUriHasNoIdIsStillShown() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        Bundle data = new Bundle();
        // A uri without an id query and a payload without a body still produce a notification, so
        // neither is required.
        data.putString("custom", "{\"uri\":\"al://app/notify\",\"title\":{\"en\":\"Result ready\"}}");
        Robolectric.buildService(FCMMessageService.class).get().onMessageReceived(new RemoteMessage(data));
        assertEquals(1, shadowOf(notifications()).size());
    }
}
