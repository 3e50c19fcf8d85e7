package core

/** Marks that the app's language was set by the app itself (MainActivity does it for RTL). */
object LocaleManager {
    @JvmField
    var localeChanged = false
}
