package core.domain.model.bluetrace

/** A status line of the tracer. */
data class Status(val id: Int, val msg: String, val timestamp: Long)
