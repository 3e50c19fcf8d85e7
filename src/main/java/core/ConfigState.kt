package core

/** The configuration value in force; null until one is set. */
object ConfigState {
    @JvmField
    var currentValue: Number? = null
}
