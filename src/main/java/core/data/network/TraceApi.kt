/*
 * Wraps Transport in Rx Singles: each endpoint builds a JSON body from name/value pairs, posts it
 * with an optional token and unwraps the reply envelope. The work runs inside fromCallable, so
 * nothing is sent until subscription and each failure reaches the subscriber as an error. An
 * IOException becomes BadConnectionException, unparseable text becomes BadResponseException, and
 * the metadata cases follow the class comment. Login and OTP calls go out without a token.
 */
package core.data.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import core.domain.repository.BadConnectionException
import core.domain.repository.BadResponseException
import core.domain.repository.DeprecatedAppException
import core.domain.repository.ServerResponseException
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.Locale

/**
 * The backend's endpoints. Every reply is an envelope {"metadata": Metadata, "data": ...}; a
 * metadata asking for an update fails with DeprecatedAppException, an unsuccessful one with
 * ServerResponseException carrying its description.
 */
class TraceApi(private val transport: Transport) {

    private val gson = GsonBuilder()
        .registerTypeAdapter(Metadata::class.java, Metadata.DESERIALIZER)
        .create()

    fun checkVersion(versionCode: Int) = call("app/version", null, "versionCode" to versionCode)

    fun login(phone: String) = call("auth/login", null, "phone" to phone).map { it.asJsonObject }

    fun resendOtp(phone: String) = call("auth/resend", null, "phone" to phone).map { it.asJsonObject }

    fun confirmOtp(phone: String, code: String) =
        call("auth/confirm", null, "phone" to phone, "code" to code).map { it.asJsonObject }

    fun setName(token: String?, firstName: String, lastName: String, birthDate: String) =
        call("user/name", token, "firstName" to firstName, "lastName" to lastName, "birthDate" to birthDate)

    fun call(path: String, token: String?, vararg params: Pair<String, Any?>): Single<JsonElement> =
        Single.fromCallable {
            val body = JsonObject()
            // Gson converts each value to its JSON form, so a null value becomes JSON null and an
            // Int stays a number.
            params.forEach { (key, value) -> body.add(key, gson.toJsonTree(value)) }
            val reply = try {
                transport.post(path, token, gson.toJson(body))
            } catch (e: IOException) {
                throw BadConnectionException()
            }
            val envelope = try {
                gson.fromJson(reply, JsonObject::class.java)
            } catch (e: Exception) {
                throw BadResponseException(e.message)
            }
            val metadata = gson.fromJson(envelope.get("metadata"), Metadata::class.java)
            when {
                metadata.requiresUpdate -> throw DeprecatedAppException()
                // The description is looked up by the device language, and a non-numeric code
                // becomes 0; for example, code "E12" gives 0.
                !metadata.isSuccess -> throw ServerResponseException(
                    metadata.description.get(Locale.getDefault().language),
                    metadata.code.toIntOrNull() ?: 0
                )
            }
            envelope.get("data") ?: JsonObject()
        }
}
