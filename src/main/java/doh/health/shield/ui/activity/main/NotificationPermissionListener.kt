package doh.health.shield.ui.activity.main

import permission.PermissionListener

/**
 * The answer to MainActivity's notification permission request. Either answer is final for this
 * start: notifications simply show or not, and the app asks again on its next start.
 */
class NotificationPermissionListener : PermissionListener {
    override fun onGranted(grantedList: List<String>) {
    }

    override fun onDenied(deniedList: List<String>) {
    }

    override fun onDeniedNotAsk(deniedNotAskList: List<String>) {
    }
}
