package core.presentation

import android.app.Activity
import android.content.res.Configuration
import java.util.Locale

/** Sets [language] as the locale of the process, the application and [activity]. */
@Suppress("DEPRECATION")
fun setLocale(activity: Activity, language: String) {
    val locale = Locale(language)
    Locale.setDefault(locale)
    listOf(activity.resources, activity.applicationContext.resources).forEach { resources ->
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
