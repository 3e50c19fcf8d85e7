package core.domain.model.bluetrace.push

/** An anonymous ID the server issues, valid in its time window only. */
data class TemporaryID(val tempID: String, val startTime: Long, val expiryTime: Long) {
    fun isValidAt(time: Long) = time in startTime until expiryTime
}
