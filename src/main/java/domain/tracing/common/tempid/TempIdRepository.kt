package domain.tracing.common.tempid

import app.domain.model.UserManager
import core.data.network.TraceApi
import core.domain.model.bluetrace.push.TemporaryID
import domain.tracing.common.preferences.AppPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The temporary IDs this phone advertises, fetched from the server and kept. */
class TempIdRepository(
    private val api: TraceApi,
    private val userManager: UserManager,
    private val preferences: AppPreferences
) {
    fun updateTempIds(): Completable = api.call("trace/tempids", userManager.token).map { data ->
        data.asJsonArray.map { it.asJsonObject }.map {
            TemporaryID(it.get("tempID").asString, it.get("startTime").asLong, it.get("expiryTime").asLong)
        }
    }.doOnSuccess { preferences.tempIds = it }.ignoreElement()

    /** The kept ID valid now; when none is, new ones are fetched first. */
    fun getTemporaryId(): Single<TemporaryID> = Single.defer {
        current()?.let { Single.just(it) } ?: updateTempIds().andThen(Single.fromCallable { current() ?: throw IllegalStateException("No valid temporary ID") })
    }

    private fun current(): TemporaryID? {
        val now = System.currentTimeMillis()
        return preferences.tempIds.firstOrNull { it.isValidAt(now) }
    }
}
