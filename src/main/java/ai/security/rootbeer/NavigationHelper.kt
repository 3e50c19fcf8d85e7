package ai.security.rootbeer

/** Builds preference keys; navigation helpers are added here by the screens that use them. */
object NavigationHelper {
    /** The prefix followed by the key, or "" when there is no key. */
    @JvmStatic
    fun buildKey(prefix: String, key: String?): String = if (key.isNullOrEmpty()) "" else prefix + key
}
