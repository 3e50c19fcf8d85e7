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

    /** An Emirates ID of 15 digits in its printed form, "784-1990-1234567-1"; any other text as it is. */
    @JvmStatic
    fun formatNationalId(id: String): String =
        if (id.length == 15) "${id.substring(0, 3)}-${id.substring(3, 7)}-${id.substring(7, 14)}-${id.substring(14)}" else id

    /** Names shown with all but the first letter of each part hidden. */
    class Names {
        fun mask(firstName: String?, lastName: String?): String = IdMasker.formatMasked(firstName, lastName)
    }

    @JvmField
    val formatter = Names()
}
