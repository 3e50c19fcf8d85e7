package ai.security.rootbeer

import android.os.Bundle
import com.ellaria.framework.app.manage.MNavigator

/** Builds preference keys; navigation helpers are added here by the screens that use them. */
object NavigationHelper {
    /** The prefix followed by the key, or "" when there is no key. */
    @JvmStatic
    fun buildKey(prefix: String, key: String?): String = if (key.isNullOrEmpty()) "" else prefix + key

    /** Opens the screen at path with the jump type and the bundle. */
    @JvmStatic
    @JvmOverloads
    fun navigate(builder: MNavigator.FragmentBuilder, jumpType: Int, path: String, bundle: Bundle? = null) {
        builder.setJumpType(jumpType).setBundle(bundle).setScreenPath(path).build().go()
    }
}
