/*
 * Pause request with its approval status, start time and reason. An open-ended pause has a null
 * endDate.
 */
package core.domain.model

import app.model.pause.PauseReason

data class PausePermit(
    val status: Status,
    val startDate: Long,
    val endDate: Long?,
    val reason: PauseReason,
    val comment: String
) {

    enum class Status {
        PENDING,
        APPROVED,
        REJECTED
    }
}
