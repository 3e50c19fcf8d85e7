package badger;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/** Puts a number on the app's launcher icon, through the launcher's own badge API. */
public final class BadgeCounter {
    private BadgeCounter() {
    }

    /** A count of 0 removes the badge; throws when the launcher has no badge support. */
    public static void applyCount(int count, Context context) throws ShortcutBadgeException {
        ShortcutBadger.applyCountOrThrow(context, count);
    }
}
