package base.domain.user

import core.domain.model.QuarantineAlert

/** Told when the location service goes down or comes back; keeps the last change. */
open class UserRepositoryImpl {
    var serviceChange = QuarantineAlert.ServiceChange.NoChange
        private set

    fun onServiceChanged(change: QuarantineAlert.ServiceChange) {
        serviceChange = change
    }
}
