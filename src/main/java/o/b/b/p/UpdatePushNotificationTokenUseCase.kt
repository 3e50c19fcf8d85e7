package o.b.b.p

import app.domain.model.UserManager
import core.data.network.TraceApi
import io.reactivex.rxjava3.core.Completable

/** Sends the kept push token again, so the server has a push id for this account. */
class UpdatePushNotificationTokenUseCase(
    private val api: TraceApi,
    private val userManager: UserManager,
    private val store: PushTokenStore
) {
    fun execute(): Completable = Completable.defer {
        val pushToken = store.pushToken ?: return@defer Completable.error(IllegalStateException("No push token yet"))
        api.call("push/token", userManager.token, "token" to pushToken.token, "vendorService" to pushToken.vendorService)
            .ignoreElement()
    }
}
