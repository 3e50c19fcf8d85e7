// Stand-in for activity-ktx's addCallback (that artifact is not served here): adds a callback that
// runs [onBackPressed], tied to [owner]'s lifecycle when one is given.
@file:JvmName("OnBackPressedDispatcherKt")
package androidx.activity

import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    if (owner != null) addCallback(owner, callback) else addCallback(callback)
    return callback
}
