package doh.health.baselib.storage

/** Receives a value read from storage, such as the saved host. */
fun interface ResultCallback {
    fun onResult(result: String?)
}
