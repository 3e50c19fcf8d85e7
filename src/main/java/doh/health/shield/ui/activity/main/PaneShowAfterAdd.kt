package doh.health.shield.ui.activity.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Opens the sliding pane shortly after a fragment was added, when an open is pending.
internal fun CoroutineScope.paneShowAfterAdd(activity: MainActivity) {
    // Waits 150 ms, then switches to the main thread. The pane opens only if paneAnimPending is
    // still set then, and paneLayout must be non-null. The animation is started only if it isn't
    // already running.
    launch {
        async {
            delay(150)
        }.await()
        withContext(Dispatchers.Main) {
            if (activity.paneAnimPending) {
                activity.paneLayout!!.open()
                if (!activity.paneLayout!!.isRunAnim) {
                    activity.paneLayout!!.runAnim(true)
                }
            }
        }
    }
}
