package o.b.b.v

import app.domain.model.UserManager
import io.reactivex.rxjava3.core.Single

/** Whether an account is signed in on this device, so push messages concern someone. */
class e(private val userManager: UserManager) {
    fun b(): Single<Boolean> = Single.fromCallable { userManager.isLoggedIn }
}
