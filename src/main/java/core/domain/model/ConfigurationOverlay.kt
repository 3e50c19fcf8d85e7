/*
 * Overlay with a title and message, typed as either LOGOUT or NEXT_STEPS.
 */
package core.domain.model

class ConfigurationOverlay(val type: Type, val title: String, val message: String) {
    enum class Type {
        LOGOUT,
        NEXT_STEPS
    }
}
