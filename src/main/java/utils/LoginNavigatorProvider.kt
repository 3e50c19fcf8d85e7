/*
 * Opens the login screen by resolving its route to an activity class through BaseModuleApiImpl and
 * starting it. goLogin and startLogin make the same call.
 */
package utils

import android.app.Activity
import android.content.Intent
import com.ellaria.framework.app.manage.BaseModuleApiImpl

/** Opens the login screen. */
object LoginNavigatorProvider {
    @JvmStatic
    fun navigateToLogin(activity: Activity) {
        activity.startActivity(Intent(activity, BaseModuleApiImpl.getInstance().getActivity("al://app/main/LoginActivity")))
    }

    /** The opener as the screens reach it (sLoginNavigator.goLogin). */
    val sLoginNavigator: LoginNavigatorProvider get() = this

    fun goLogin(activity: Activity) = navigateToLogin(activity)

    @JvmStatic
    fun startLogin(activity: Activity) = navigateToLogin(activity)
}
