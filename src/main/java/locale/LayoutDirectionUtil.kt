package locale

import android.content.Context
import android.content.res.Configuration
import util.LocaleHelper

/**
 * The layout direction that follows the app's language: right to left for Arabic. The language
 * code is read under each of the names its callers use.
 */
object LayoutDirectionUtil {
    @JvmField
    var languageCode: String = LocaleHelper.language

    @JvmField
    var language: String = languageCode

    /** The app's language code. */
    val currentLanguage: String
        get() = languageCode

    @JvmStatic
    fun isArabic(): Boolean = "ar" == languageCode

    @JvmStatic
    fun isRtl(): Boolean = isArabic()

    /**
     * Applies the app's current language (and its direction) to the context's resources, and
     * returns a context configured for it, for an activity's base context.
     */
    @JvmStatic
    fun wrap(context: Context?): Context? {
        if (context == null) return null
        languageCode = LocaleHelper.language
        language = languageCode
        val locale = LocaleHelper.getLocale()
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
