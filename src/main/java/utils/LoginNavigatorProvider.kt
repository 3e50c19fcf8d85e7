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
}
