package core.presentation.listener

import android.os.SystemClock
import android.view.View

/** Takes one click; more clicks within a second of it are dropped. */
abstract class OnSingleClickListener : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < INTERVAL) return
        lastClick = now
        onSingleClick(view)
    }

    private companion object {
        const val INTERVAL = 1000L
    }
}
