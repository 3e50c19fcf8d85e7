package utils

/**
 * Names shown in full or with all but the first letter of each part hidden.
 */
object IdMasker {

    /** "first last", leaving out a missing part. */
    @JvmStatic
    fun formatFull(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")

    /** As formatFull, each part showing only its first letter followed by one "*" a letter. */
    @JvmStatic
    fun formatMasked(firstName: String?, lastName: String?): String =
        formatFull(firstName, lastName).split(" ").joinToString(" ") { it.take(1) + "*".repeat(maxOf(0, it.length - 1)) }

    /** "971 501234567": the calling code and the number without spaces, leaving out a missing part. */
    @JvmStatic
    fun formatPhone(phone: String?, countryCode: String?): String =
        listOfNotNull(countryCode, phone?.replace(" ", "")).filter { it.isNotEmpty() }.joinToString(" ")
}
