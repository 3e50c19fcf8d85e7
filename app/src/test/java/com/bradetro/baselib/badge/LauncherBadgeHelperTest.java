/*
 * Checks that the badge helper adds the numbers of all registered sources. It sends the total to a
 * source's number-back callback and as a badge-count broadcast to the launcher. The package
 * manager is seeded so that the home activity, this app's launcher activity and a handler for the
 * badge action can all be resolved. The test then polls for the broadcast.
 */
package com.bradetro.baselib.badge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class LauncherBadgeHelperTest extends AppTest {
    /**
     * Builds the ResolveInfo the package manager returns for a seeded intent, naming an activity
     * by its package and class.
     */
    private static ResolveInfo activity(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = name;
        return info;
    }

    /**
     * A source whose calculateBadgeNumber always returns the given number.
     */
    private static LauncherBadgeSource source(String tag, int number) {
        return new LauncherBadgeSource(tag) {
            @Override
            public int calculateBadgeNumber() {
                return number;
            }
        };
    }

    @Test
    public void theSourcesTotalGoesToTheLauncherIcon() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // a launcher that takes badge broadcasts, and this app's launcher entry
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), activity("launcher.test", "launcher.test.Home"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()),
                activity(app.getPackageName(), "doh.health.shield.Launcher"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.intent.action.BADGE_COUNT_UPDATE"), activity("launcher.test", "launcher.test.Badges"));

        // -1 shows that the callback never ran. It should become 8, the sum of 3 and 5, once
        // messages is told the total.
        AtomicInteger told = new AtomicInteger(-1);
        LauncherBadgeSource messages = source("messages", 3);
        messages.setNumberBack(told::set);
        LauncherBadgeHelper.getInstance().addSource(messages);
        LauncherBadgeHelper.getInstance().addSource(source("passes", 5));
        LauncherBadgeHelper.getInstance().updateBadgeNumber(null);
        // the update runs on the work queue's own thread half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Polls up to 300 times, 10 ms apart, which is about 3 s, until at least one broadcast has
        // been recorded.
        for (int i = 0; i < 300 && sent.isEmpty(); i++) {
            Thread.sleep(10);
            sent = shadowOf(app).getBroadcastIntents();
        }

        assertEquals(8, told.get());
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        // badge_count carries the same total of 8. The -1 default would show that the extra is
        // missing.
        assertEquals(8, badge.getIntExtra("badge_count", -1));
    }
}
