package utils

import android.app.Activity
import com.ellaria.framework.app.manage.MNavigator

/**
 * Sends a signed-out user to the login screen (route al://app/main/LoginActivity).
 */
object LoginNavigator {

    @JvmStatic
    fun navigate(activity: Activity) {
        MNavigator.ActivtyBuilder(activity).setScreenPath("al://app/main/LoginActivity").build().go()
    }

    @JvmStatic
    fun toLogin(activity: Activity) = navigate(activity)

    @JvmStatic
    fun startLogin(activity: Activity) = navigate(activity)
}
