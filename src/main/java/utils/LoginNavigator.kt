package utils

import android.app.Activity
import android.content.Intent
import com.ellaria.framework.app.manage.MNavigator

/**
 * Sends a signed-out user to the login screen (route al://app/main/LoginActivity); one already
 * open comes back, the screens above it closed.
 */
object LoginNavigator {

    @JvmStatic
    fun navigate(activity: Activity) {
        MNavigator.ActivtyBuilder(activity).setScreenPath("al://app/main/LoginActivity")
            .addIntentFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).build().go()
    }

    @JvmStatic
    fun toLogin(activity: Activity) = navigate(activity)

    @JvmStatic
    fun startLogin(activity: Activity) = navigate(activity)
}
