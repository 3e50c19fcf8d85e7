package utils

/**
 * An identity number in dash-separated groups of the given lengths with the third group hidden:
 * mask("784199012345671", 3, 4, 7) gives "784-1990-*******-1". Text too short for the groups is
 * shown as it is.
 */
fun mask(text: String, first: Int, second: Int, hidden: Int): String {
    val digits = text.replace("-", "")
    val end = first + second + hidden
    if (digits.length < end) return text
    val rest = digits.substring(end)
    return digits.substring(0, first) + "-" + digits.substring(first, first + second) + "-" +
        "*".repeat(hidden) + (if (rest.isEmpty()) "" else "-$rest")
}
