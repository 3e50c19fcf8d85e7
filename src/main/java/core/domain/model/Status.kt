package core.domain.model

/**
 * Order is UNKNOWN, HIGH, LOW, MEDIUM, so ordinal comparisons do not follow level.
 */
enum class Status {
    UNKNOWN,
    HIGH,
    LOW,
    MEDIUM
}
