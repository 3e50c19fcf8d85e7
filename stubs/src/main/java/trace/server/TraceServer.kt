// Stand-in for the second app's backend (its servers can't be had here): an in-process server
// that keeps its state in memory and answers each endpoint with the JSON envelope the app reads,
// {"metadata": {code, description, success, requiresUpdate}, "data": ...}. The codes it would
// send by SMS are kept in sentCodes. Its register of people is loaded at start from register.json
// beside this class (ID number to name).
package trace.server

import org.json.JSONObject
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID

class TraceServer {

    /** Lowest app version the server still serves; older ones are told to update. */
    var minVersionCode = 1

    /** Seconds before another code may be asked for. */
    var resendDelay = 60L

    /** Wrong codes allowed before the phone is blocked, and for how long. */
    var maxAttempts = 3
    var blockMillis = 5 * 60 * 1000L

    /** The last code sent to each phone (the SMS outbox). */
    val sentCodes = mutableMapOf<String, String>()

    class Account(val phone: String) {
        var firstName: String? = null
        var lastName: String? = null
        var birthDate: String? = null
        var wrongCodes = 0
        var blockedUntil = 0L
        var traceApproved = false
        var pushToken: String? = null
        val tempIds = mutableListOf<String>()
        val users = mutableListOf<Person>()
    }

    /** A person followed from an account; type is EMIRATES_ID or UNIFIED_ID. */
    class Person(val type: String, val id: String, val name: String, var status: String = "NEGATIVE") {
        fun toJson(): JSONObject = JSONObject().put("type", type).put("id", id).put("name", name).put("status", status)
    }

    /** The population register: ID number to name. */
    val registry = mutableMapOf<String, String>().apply {
        val register = JSONObject(TraceServer::class.java.getResourceAsStream("register.json")!!.reader().readText())
        register.keys().forEach { put(it, register.getString(it)) }
    }

    var unifiedIdInfo: JSONObject = JSONObject()
        .put("en", "The Unified ID (UID) is the number on your residence visa, under the file number.")
        .put("ar", "")
        .put("hi", "")

    val accounts = mutableMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Account>()
    private val random = SecureRandom()

    @Synchronized
    fun handle(path: String, token: String?, body: String): String {
        val request = JSONObject(body)
        return try {
            val data: Any = when (path) {
                "app/version" -> {
                    if (request.getInt("versionCode") < minVersionCode) return reply(426, "Please update the app", null, true)
                    JSONObject()
                }
                "auth/login" -> sendCode(request.getString("phone"))
                "auth/resend" -> sendCode(request.getString("phone"))
                "auth/confirm" -> confirm(request.getString("phone"), request.getString("code"))
                "user/name" -> {
                    val account = session(token)
                    account.firstName = request.required("firstName")
                    account.lastName = request.required("lastName")
                    account.birthDate = request.required("birthDate")
                    JSONObject()
                }
                "trace/status" -> JSONObject().put("approved", session(token).traceApproved)
                "trace/approve" -> {
                    session(token).traceApproved = true
                    JSONObject()
                }
                "users/list" -> {
                    val account = session(token)
                    JSONObject()
                        .put("users", org.json.JSONArray(account.users.map { it.toJson() }))
                        .put("nameSet", account.firstName != null)
                        .put("traceApproved", account.traceApproved)
                        .put("pidRegistered", account.pushToken != null)
                }
                "users/add" -> {
                    val account = session(token)
                    val type = request.required("type")
                    val id = request.required("id")
                    when (type) {
                        "EMIRATES_ID" -> if (!id.matches(Regex("784\\d{12}"))) throw Failure(400, "Invalid Emirates ID")
                        "UNIFIED_ID" -> if (!id.matches(Regex("[A-Za-z0-9 ]+"))) throw Failure(400, "Invalid Unified ID")
                        else -> throw Failure(400, "Unknown ID type")
                    }
                    if (account.users.any { it.type == type && it.id == id }) throw Failure(409, "This person is already added")
                    val name = registry[id] ?: throw Failure(404, "No person is registered with this ID")
                    account.users += Person(type, id, name)
                    JSONObject()
                }
                "users/unified-info" -> unifiedIdInfo
                "auth/logout" -> {
                    sessions.remove(token)
                    JSONObject()
                }
                "survey/questions" -> org.json.JSONArray(questions(request.required("type")).map {
                    JSONObject().put("id", it.first).put("text", it.second)
                })
                "survey/submit" -> survey(session(token), request, first = true)
                "survey/resubmit" -> survey(session(token), request, first = false)
                "users/details" -> subject(session(token), request).let {
                    JSONObject().put("name", it.name).put("id", it.id).put("status", it.status)
                }
                "report/send" -> {
                    val person = subject(session(token), request)
                    if (request.getLong("dateMillis") > System.currentTimeMillis()) throw Failure(400, "The test date is in the future")
                    reports += Report(person, request.required("center"), request.getLong("dateMillis"), request.required("emirate"), request.required("comment"))
                    JSONObject()
                }
                "trace/upload" -> {
                    val account = session(token)
                    val code = request.required("uploadCode")
                    if (uploadCodes.remove(code) == null) throw Failure(403, "Invalid upload code")
                    uploads.getOrPut(account.phone) { mutableListOf() } += request.getJSONArray("records")
                    JSONObject()
                }
                "trace/tempids" -> {
                    val account = session(token)
                    val now = System.currentTimeMillis()
                    org.json.JSONArray((0 until 3).map { slot ->
                        val bytes = ByteArray(16).also { random.nextBytes(it) }
                        val id = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
                        account.tempIds += id
                        JSONObject().put("tempID", id).put("startTime", now + slot * tempIdMillis).put("expiryTime", now + (slot + 1) * tempIdMillis)
                    })
                }
                "push/token" -> {
                    session(token).pushToken = request.required("token")
                    JSONObject()
                }
                else -> throw Failure(404, "Unknown endpoint $path")
            }
            reply(200, "OK", data)
        } catch (e: Failure) {
            reply(e.code, e.message ?: "", null)
        }
    }

    private fun sendCode(phone: String): JSONObject {
        if (!phone.matches(Regex("\\+\\d{9,15}"))) throw Failure(400, "Invalid phone number")
        val account = accounts.getOrPut(phone) { Account(phone) }
        // A blocked phone gets no code until the block ends.
        if (System.currentTimeMillis() < account.blockedUntil) return JSONObject().put("resendDelay", 0).put("blockedUntil", account.blockedUntil)
        sentCodes[phone] = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000))
        return JSONObject().put("resendDelay", resendDelay).put("blockedUntil", account.blockedUntil)
    }

    private fun confirm(phone: String, code: String): JSONObject {
        val account = accounts[phone] ?: throw Failure(400, "Ask for a code first")
        if (System.currentTimeMillis() < account.blockedUntil) throw Failure(429, "Too many wrong codes, try again later")
        if (sentCodes[phone] != code) {
            account.wrongCodes++
            if (account.wrongCodes >= maxAttempts) {
                account.wrongCodes = 0
                account.blockedUntil = System.currentTimeMillis() + blockMillis
            }
            throw Failure(400, "Wrong code")
        }
        sentCodes.remove(phone)
        account.wrongCodes = 0
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return JSONObject().put("token", token).put("state", if (account.firstName == null) "AWAIT_NAME" else "ACTIVE")
    }

    /** The questions of each survey type: id and text. */
    val surveys = mutableMapOf(
        "PRECONDITIONS" to listOf("diabetes" to "Do you have diabetes?", "heart" to "Do you have a heart condition?"),
        "SYMPTOMS" to listOf("fever" to "Have you had a fever in the last 14 days?", "cough" to "Do you have a cough?"),
        "LOCATION" to listOf("home" to "Are you staying at your registered address?")
    )

    /** The order first surveys are taken in. */
    private val surveyOrder = listOf("PRECONDITIONS", "SYMPTOMS", "LOCATION")

    /** Each person's answers by survey type. */
    val answers = mutableMapOf<String, MutableMap<String, List<Boolean>>>()

    private fun questions(type: String) = surveys[type] ?: throw Failure(400, "Unknown survey $type")

    /** Keeps the answers; any yes about symptoms flags the person. */
    private fun survey(account: Account, request: JSONObject, first: Boolean): JSONObject {
        val user = request.getJSONObject("user")
        val person = account.users.firstOrNull { it.type == user.getString("type") && it.id == user.getString("id") }
            ?: throw Failure(404, "Unknown person")
        val type = request.required("type")
        val given = request.getJSONArray("answers")
        if (given.length() != questions(type).size) throw Failure(400, "Answer every question")
        val values = (0 until given.length()).map { given.getBoolean(it) }
        answers.getOrPut(person.id) { mutableMapOf() }[type] = values
        val flagged = type == "SYMPTOMS" && values.any { it }
        if (flagged) person.status = "AT_RISK"
        val next = if (first) surveyOrder.getOrNull(surveyOrder.indexOf(type) + 1) else null
        return JSONObject().put("flagged", flagged).put("next", next ?: JSONObject.NULL)
    }

    /** How long each temporary ID is valid. */
    var tempIdMillis = 15 * 60 * 1000L

    /** Codes the health authority sent to allow one upload each. */
    val uploadCodes = mutableMapOf<String, String>()

    /** The sighting files uploaded, by account phone. */
    val uploads = mutableMapOf<String, MutableList<org.json.JSONArray>>()

    /** Issues a code allowing [phone]'s account one upload (what the push message carries). */
    fun issueUploadCode(phone: String): String =
        String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)).also { uploadCodes[it] = phone }

    class Report(val person: Person, val center: String, val dateMillis: Long, val emirate: String, val comment: String)

    val reports = mutableListOf<Report>()

    /** The text of a person's QR code. */
    fun qrOf(person: Person) = "PERSON:${person.type}:${person.id}"

    /** The person a request names: one of the account's, or anyone by their QR code. */
    private fun subject(account: Account, request: JSONObject): Person {
        request.optJSONObject("user")?.let { user ->
            return account.users.firstOrNull { it.type == user.getString("type") && it.id == user.getString("id") }
                ?: throw Failure(404, "Unknown person")
        }
        val qr = request.required("qr")
        return accounts.values.flatMap { it.users }.firstOrNull { qrOf(it) == qr } ?: throw Failure(404, "Unknown QR code")
    }

    private fun session(token: String?) = sessions[token] ?: throw Failure(401, "Not signed in")

    private fun JSONObject.required(key: String): String =
        optString(key).trim().ifEmpty { throw Failure(400, "$key is required") }

    private class Failure(val code: Int, message: String) : Exception(message)

    private fun reply(code: Int, description: String, data: Any?, requiresUpdate: Boolean = false): String {
        val metadata = JSONObject()
            .put("code", code.toString())
            .put("description", description)
            .put("success", (code == 200).toString())
            .put("requiresUpdate", requiresUpdate)
        return JSONObject().put("metadata", metadata).putOpt("data", data).toString()
    }
}
