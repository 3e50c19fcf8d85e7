/*
 * Holds the up, down or unchanged direction of a quarantine service change.
 */
package core.domain.model

class QuarantineAlert {
    enum class ServiceChange {
        Up,
        Down,
        NoChange
    }
}
