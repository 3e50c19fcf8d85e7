package core.presentation

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Sets [language] as the locale of the process, the application and [context] (an activity, or the application at start). */
@Suppress("DEPRECATION")
fun setLocale(context: Context, language: String) {
    val locale = Locale(language)
    Locale.setDefault(locale)
    listOf(context.resources, context.applicationContext.resources).forEach { resources ->
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
