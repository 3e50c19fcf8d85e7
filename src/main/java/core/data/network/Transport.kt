package core.data.network

/** Sends one request (path, session token, JSON body) to the backend and returns its JSON reply. */
fun interface Transport {
    fun post(path: String, token: String?, body: String): String
}
