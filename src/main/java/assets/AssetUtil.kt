package assets

import android.content.Context

/** Reads files bundled in the app's assets. */
object AssetUtil {
    /** The whole asset as UTF-8 text; throws when it is missing. */
    @JvmStatic
    fun readText(context: Context, name: String): String? =
        context.assets.open(name).bufferedReader().use { it.readText() }
}
