package ai.security.rootbeer

import android.os.Bundle
import com.ellaria.framework.app.manage.MNavigator

/** Builds preference keys; navigation helpers are added here by the screens that use them. */
object NavigationHelper {
    /** The prefix followed by the key, or "" when there is no key. */
    @JvmStatic
    fun buildKey(prefix: String, key: String?): String = if (key.isNullOrEmpty()) "" else prefix + key

    /** Opens the screen registered under key with the given jump type and arguments. */
    @JvmStatic
    @JvmOverloads
    fun navigate(builder: MNavigator.FragmentBuilder, jumpType: Int, key: String, bundle: Bundle? = null) {
        builder.setJumpType(jumpType).setScreenPath(key).setBundle(bundle).build().go()
    }

    @JvmStatic
    fun navigateWithoutBundle(builder: MNavigator.FragmentBuilder, jumpType: Int, key: String) =
        navigate(builder, jumpType, key)

    @JvmStatic
    fun openFragment(builder: MNavigator.FragmentBuilder, jumpType: Int, key: String, bundle: Bundle?) =
        navigate(builder, jumpType, key, bundle)
}
