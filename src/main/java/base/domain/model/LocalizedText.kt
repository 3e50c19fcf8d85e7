package base.domain.model

/** A text the server sends in the app's three languages. */
data class LocalizedText(val en: String, val ar: String, val hi: String = "") {

    /** The text in the given language, English where that one is empty. */
    fun get(language: String): String = when (language) {
        "ar" -> ar
        "hi" -> hi
        else -> en
    }.ifEmpty { en }
}
