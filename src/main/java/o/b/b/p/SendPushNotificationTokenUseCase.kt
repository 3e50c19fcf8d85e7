/*
 * Posts the token and its vendor service to "push/token" under the user's token and ignores the
 * reply's value; the token is kept locally only once the call completes, so a failed send leaves
 * the earlier one.
 */
package o.b.b.p

import app.domain.model.UserManager
import core.data.network.TraceApi
import core.domain.model.bluetrace.push.PushToken
import io.reactivex.rxjava3.core.Completable

/** Registers a new push token with the server and keeps it. */
class SendPushNotificationTokenUseCase(
    private val api: TraceApi,
    private val userManager: UserManager,
    private val store: PushTokenStore
) {
    class Params(val pushToken: PushToken)

    fun execute(params: Params): Completable =
        api.call("push/token", userManager.token, "token" to params.pushToken.token, "vendorService" to params.pushToken.vendorService)
            .ignoreElement()
            .doOnComplete { store.pushToken = params.pushToken }
}
