/*
 * Callable wrapper that forwards invocation to the fragment's heart-rate read.
 */
package doh.health.healthmodule.ui.fragment

/**
 * 读取心率数据。
 */
class  ReadHeartRateAction(
    private val fragment: HealthFragment
) {
    suspend operator fun invoke() {
        fragment. readHeartRate()
    }
}
