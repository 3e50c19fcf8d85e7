/*
 * Turns every stored record into a JSON object of eight fields and posts the array with the upload
 * code to "trace/upload" under the user's token; only completion or failure is passed on.
 */
package o.b.b.p

import app.domain.model.UserManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import core.data.network.TraceApi
import data.bluetrace.local.storage.records.dao.StreetPassRecordDataSource
import io.reactivex.rxjava3.core.Completable

/**
 * Uploads the sightings recorded on this phone, with the code the health authority sent (by push)
 * to allow it.
 */
class UploadContactTraceFileUseCase(
    private val api: TraceApi,
    private val userManager: UserManager,
    private val records: StreetPassRecordDataSource
) {
    class Params(val uploadCode: String)

    /**
     * Deferred, so the records are read at subscription rather than when execute is called; an
     * empty store sends an empty array.
     */
    fun execute(params: Params): Completable = Completable.defer {
        val file = JsonArray()
        records.dao.getCurrentRecords().forEach {
            file.add(JsonObject().apply {
                addProperty("timestamp", it.timestamp)
                addProperty("v", it.v)
                addProperty("msg", it.msg)
                addProperty("org", it.org)
                addProperty("modelP", it.modelP)
                addProperty("modelC", it.modelC)
                addProperty("rssi", it.rssi)
                addProperty("txPower", it.txPower)
            })
        }
        api.call("trace/upload", userManager.token, "uploadCode" to params.uploadCode, "records" to file).ignoreElement()
    }
}
