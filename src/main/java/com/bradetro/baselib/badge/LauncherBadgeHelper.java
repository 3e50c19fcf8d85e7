/*
 * Keeps the launcher icon badge equal to the sum of the counts cached by registered
 * LauncherBadgeSource objects. updateBadgeNumber marks one source, or all sources when given null,
 * and posts updateTask to the work queue. There doUpdateBadgeNumber recounts the marked sources,
 * adds up every cached count, hands the total back to each source and applies it through
 * BadgeCounter. The singleton listens to ActivityMonitor, so each return to the foreground asks
 * for a full recount.
 */
package com.bradetro.baselib.badge;

import android.app.Application;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ellaria.framework.app.listener.ActivityListener;
import com.ellaria.framework.app.manage.ActivityMonitor;
import com.ellaria.framework.thread.AppThreads;
import com.ellaria.framework.thread.TaskDispatcher;

import listener.IntHolder;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import badger.BadgeCounter;

import me.leolin.shortcutbadger.ShortcutBadgeException;

import observer.ObjectNotifier;

import debug.DebugFlags;

import util.AppContextHolder;
import util.SupportedImageTypes;

public class LauncherBadgeHelper implements ActivityListener {

    private final ObjectNotifier badgeSources = new ObjectNotifier(false);

    private final Runnable updateTask = this::doUpdateBadgeNumber;

    /**
     * Asks the next run to recount every source, not only those marked pending.
     */
    private final AtomicBoolean refreshAllSources = new AtomicBoolean(false);

    public static class Holder {
        /**
         * Created on the first getInstance call, when Holder is loaded.
         */
        static final LauncherBadgeHelper instance = new LauncherBadgeHelper();

        private Holder() {
        }
    }

    private LauncherBadgeHelper() {
        ActivityMonitor.getInstance().addActivityListener(this);
    }

    public static LauncherBadgeHelper getInstance() {
        return Holder.instance;
    }

    @AnyThread
    public void addSource(@NonNull LauncherBadgeSource source) {
        badgeSources.addObject(source);
    }

    @AnyThread
    public void updateBadgeNumber(@Nullable LauncherBadgeSource source) {
        if (source == null) {
            refreshAllSources.set(true);
        } else {
            source.markRefreshPending();
        }
        // The marks stay set until a run reads them, so every call made before a run is covered by
        // that run, whatever the dispatcher does with repeat posts.
        TaskDispatcher.INSTANCE.postDelayed(AppThreads.INSTANCE.workQueue, 500L, 2, true, updateTask);
    }

    @WorkerThread
    private void doUpdateBadgeNumber() {
        // Cleared before recounting, so a null request arriving mid-run sets the flag again for
        // the run it posts.
        boolean refreshAllSources = this.refreshAllSources.getAndSet(false);
        badgeSources.notifyObjects(object -> {
            LauncherBadgeSource source = (LauncherBadgeSource) object;
            // Unmarked sources keep their last count: sources cached at 3 and 5, with only the
            // first marked and now at 1, total 6.
            if (refreshAllSources || source.isRefreshPending()) {
                source.refreshBadgeNumber();
            }
        });

        // a negative total is shown as no badge
        int number = calculateTotalBadgeNumber();
        if (number < 0) {
            number = 0;
        }
        int finalNumber = number;
        // number was reassigned above, so the lambda needs this effectively final copy.
        badgeSources.notifyObjects(object -> ((LauncherBadgeSource)object).onBackNumber(finalNumber));

        HashSet types = SupportedImageTypes.types;
        Application context = AppContextHolder.getContext();
        try {
            BadgeCounter.applyCount(number, context);

            if (DebugFlags.enabled) {
            }
        } catch (ShortcutBadgeException e) {
            // A failure to apply the count is only logged, and only when debug logging is on for
            // that tag.
            if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                Log.d("ShortcutBadger", "Unable to execute badge", e);
            }
        }
    }

    private int calculateTotalBadgeNumber() {
        // A lambda cannot assign a local variable, so the running sum is kept in ref.value. For
        // example, sources at 3, 0 and 5 give 8.
        IntHolder ref = new IntHolder(0);
        badgeSources.notifyObjects(object -> {
            LauncherBadgeSource source = (LauncherBadgeSource) object;
            addBadgeNumber(ref, source);
        });
        return ref.value;
    }

    private static void addBadgeNumber(IntHolder ref, LauncherBadgeSource source) {
        ref.value += source.getBadgeNumber();
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
        updateBadgeNumber(null);
    }
}
