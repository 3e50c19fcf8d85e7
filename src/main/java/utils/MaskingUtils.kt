package utils

import doh.health.mymodule.ui.PersonalProfileFragment

/** Identity numbers shown with their middle hidden, as on the personal profile. */
object MaskingUtils {
    /** "784-1990-*******-1" for a 15-digit EID; any other text as it is. */
    @JvmStatic
    fun maskEid(eid: String?): String {
        val formatted = FormatterHolder.formatNationalId(eid.orEmpty())
        return if (formatted.length == 18) formatted.substring(0, 9) + "*******" + formatted.substring(16) else formatted
    }

    @JvmStatic
    fun maskPassport(passport: String?): String = PersonalProfileFragment.maskPassport(passport)
}
