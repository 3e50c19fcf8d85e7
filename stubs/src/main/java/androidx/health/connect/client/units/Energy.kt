/* Stand-in for Health Connect's energy unit (see HealthConnectClient.kt). */
package androidx.health.connect.client.units

class Energy private constructor(val inKilocalories: Double) {
    companion object {
        @JvmStatic
        fun kilocalories(value: Double) = Energy(value)
    }
}
