package assets

import android.content.Context

/** Reads files bundled in the app's assets. */
object AssetUtil {
    /** The whole text of the asset (UTF-8), or null when it cannot be read. */
    @JvmStatic
    fun readAssetText(context: Context, name: String): String? =
        try {
            context.assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: java.io.IOException) {
            null
        }

    @JvmStatic
    fun readText(context: Context, name: String): String? = readAssetText(context, name)
}
