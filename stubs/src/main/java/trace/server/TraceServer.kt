// Stand-in for the second app's backend (its servers can't be had here): an in-process server
// that keeps its state in memory and answers each endpoint with the JSON envelope the app reads,
// {"metadata": {code, description, success, requiresUpdate}, "data": ...}.
package trace.server

import org.json.JSONObject

class TraceServer {

    /** Lowest app version the server still serves; older ones are told to update. */
    var minVersionCode = 1

    fun handle(path: String, token: String?, body: String): String {
        val request = JSONObject(body)
        return try {
            val data: Any = when (path) {
                "app/version" -> {
                    if (request.getInt("versionCode") < minVersionCode) return reply(426, "Please update the app", null, true)
                    JSONObject()
                }
                else -> return reply(404, "Unknown endpoint $path", null)
            }
            reply(200, "OK", data)
        } catch (e: Failure) {
            reply(e.code, e.message ?: "", null)
        }
    }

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
