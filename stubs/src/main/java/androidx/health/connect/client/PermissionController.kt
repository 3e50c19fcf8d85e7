/*
 * Stand-in for Health Connect's permission controller (see HealthConnectClient.kt). The request
 * contract opens the Health Connect screen; the permissions that its result carries (the string
 * array extra EXTRA_GRANTED_PERMISSIONS) are kept as granted.
 */
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>

    suspend fun revokeAllPermissions()

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_GRANTED_PERMISSIONS = "granted_permissions"

        @JvmStatic
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            RequestPermissionContract()
    }
}

private class RequestPermissionContract : ActivityResultContract<Set<String>, Set<String>>() {
    override fun createIntent(context: Context, input: Set<String>): Intent =
        Intent(PermissionController.ACTION_REQUEST_PERMISSIONS)
            .putExtra(PermissionController.EXTRA_PERMISSIONS, input.toTypedArray())

    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> {
        val granted = intent?.getStringArrayExtra(PermissionController.EXTRA_GRANTED_PERMISSIONS)?.toSet() ?: emptySet()
        StandInHealthConnect.grant(granted)
        return granted
    }
}
