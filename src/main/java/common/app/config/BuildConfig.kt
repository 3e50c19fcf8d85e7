package common.app.config

/** The second app's build values. */
object BuildConfig {
    const val applicationId = "doh.health.shield"
    const val versionCode = 1
    const val aboutLink = "https://www.doh.gov.ae"
}
