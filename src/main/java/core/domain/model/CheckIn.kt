/*
 * Sealed base for check-ins bound to a user, plus the three check-in methods.
 */
package core.domain.model

import androidx.annotation.Keep

@Keep
sealed class CheckIn(val user: UserId) {
    @Keep
    enum class Type {
        FACE, BRACELET, MANUAL
    }
}
