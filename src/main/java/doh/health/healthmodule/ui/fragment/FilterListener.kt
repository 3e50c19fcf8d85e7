package doh.health.healthmodule.ui.fragment

/**
 * Runs on the UI thread once the steps, calories and heart rate of Health Connect are uploaded:
 * the dashboard reloads its figures.
 */
class FilterListener(private val fragment: HealthFragment, private val type: Int) : Runnable {
    override fun run() {
        fragment.refreshPage()
    }
}
