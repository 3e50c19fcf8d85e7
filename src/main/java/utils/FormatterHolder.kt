package utils

/**
 * Phone numbers shown with their calling code and the middle digits hidden.
 */
object FormatterHolder {

    /** "971 50****567" for 501234567 and 971: the first two and last three digits stay; "" without a phone. */
    @JvmStatic
    fun mask(phone: String?, countryCode: String?): String {
        val digits = phone?.replace(" ", "").orEmpty()
        if (digits.isEmpty()) return ""
        val masked = if (digits.length <= 5) digits
        else digits.take(2) + "*".repeat(digits.length - 5) + digits.takeLast(3)
        return listOfNotNull(countryCode?.takeIf { it.isNotEmpty() }, masked).joinToString(" ")
    }

    /** Names shown with all but the first letter of each part hidden. */
    class Names {
        fun mask(firstName: String?, lastName: String?): String = IdMasker.formatMasked(firstName, lastName)
    }

    @JvmField
    val formatter = Names()
}
