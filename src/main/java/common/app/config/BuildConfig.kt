package common.app.config

/** The second app's build values. */
object BuildConfig {
    const val applicationId = "doh.health.shield"
    const val versionCode = 1
}
