package locale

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

    @JvmStatic
    fun isArabic(): Boolean = "ar" == languageCode

    @JvmStatic
    fun isRtl(): Boolean = isArabic()
}
