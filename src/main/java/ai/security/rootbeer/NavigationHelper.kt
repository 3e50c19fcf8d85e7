package ai.security.rootbeer

/** Builds preference keys and other short texts. */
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
}
