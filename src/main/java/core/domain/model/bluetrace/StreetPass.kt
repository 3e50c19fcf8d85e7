package core.domain.model.bluetrace

/** One sighting of another device: protocol version, its message, organisation, models, signal. */
data class StreetPass(
    val id: Int,
    val timestamp: Long,
    val v: Int,
    val msg: String,
    val org: String,
    val modelP: String,
    val modelC: String,
    val rssi: Int,
    val txPower: Int?
)
