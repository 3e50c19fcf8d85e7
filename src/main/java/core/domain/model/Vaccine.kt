/*
 * Vaccine badge with a colour, a logo, and an optional date and label.
 */
package core.domain.model

import java.util.Date

data class Vaccine(val color: Color, val date: Date?, val label: String?, val logo: Logo) {
    enum class Color {
        WHITE,
        GOLD
    }

    enum class Logo {
        Star,
        Flag,
        Empty
    }
}
