package ai.security.rootbeer

import android.os.Bundle
import com.ellaria.framework.app.manage.MNavigator

/** Builds preference keys; navigation helpers are added here by the screens that use them. */
object NavigationHelper {
    /** The prefix followed by the key, or "" when there is no key. */
    @JvmStatic
    fun buildKey(prefix: String, key: String?): String = if (key.isNullOrEmpty()) "" else prefix + key

    /** Opens the page of the route key with the arguments, in the way the jump type says. */
    @JvmStatic
    @JvmOverloads
    fun navigate(builder: MNavigator.FragmentBuilder, jumpType: Int, screenPath: String, bundle: Bundle? = null) {
        builder.setJumpType(jumpType).setScreenPath(screenPath).setBundle(bundle).build().go()
    }
}
