package doh.health.healthmodule.ui.fragment

import storage.AppCache

/**
 * Keeps today's water intake and target as the dashboard shows them; the water log starts from
 * them when opened without values.
 */
class WaterIntakeEvent(private val value: Int, private val target: Int) : Runnable {
    override fun run() {
        AppCache.FeatureFlags.putInt("waterValue", value)
        AppCache.FeatureFlags.putInt("waterTarget", target)
    }
}
