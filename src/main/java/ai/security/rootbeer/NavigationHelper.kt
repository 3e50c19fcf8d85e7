package ai.security.rootbeer

import android.os.Bundle
import com.ellaria.framework.app.manage.MNavigator

/** Builds preference keys and other short texts, and opens a route's page. */
object NavigationHelper {
    /** The prefix followed by the key, or "" when there is no key. */
    @JvmStatic
    fun buildKey(prefix: String, key: String?): String = if (key.isNullOrEmpty()) "" else prefix + key

    /** A builder that starts with the text. */
    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)

    /** The parts one after another, such as "(" + name + ")". */
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("") { it ?: "" }

    /** Opens the page of the route key with the arguments, in the way the jump type says. */
    @JvmStatic
    @JvmOverloads
    fun navigate(builder: MNavigator.FragmentBuilder, jumpType: Int, screenPath: String, bundle: Bundle? = null) {
        builder.setJumpType(jumpType).setScreenPath(screenPath).setBundle(bundle).build().go()
    }

    @JvmStatic
    fun navigateWithoutBundle(builder: MNavigator.FragmentBuilder, jumpType: Int, key: String) =
        navigate(builder, jumpType, key)

    @JvmStatic
    fun openFragment(builder: MNavigator.FragmentBuilder, jumpType: Int, key: String, bundle: Bundle?) =
        navigate(builder, jumpType, key, bundle)

    /** Whether the user has confirmed the step that leaves a form (set before the form closes). */
    class AffirmManager {
        private var affirmed = false

        fun setAffirmed(affirmed: Boolean) {
            this.affirmed = affirmed
        }
    }

    private val affirm = AffirmManager()

    @JvmStatic
    fun affirmManager(): AffirmManager = affirm
}
