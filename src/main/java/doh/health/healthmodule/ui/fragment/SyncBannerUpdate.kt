package doh.health.healthmodule.ui.fragment

import android.view.View
import androidx.health.connect.client.HealthConnectClient
import storage.AppCache.FeatureFlags
import permission.ThreadUtils

/**
 * onResume 时查询已授予的 Health Connect 权限，并据此显示或隐藏同步提示 Banner。
 */
class  SyncBannerUpdate(
    private val fragment: HealthFragment
) {
    suspend operator fun invoke() {
        // ==================== 检查权限状态并控制 Banner ====================
        try {
            // getOrCreate throws when Health Connect is unavailable on the device; the catch below
            // then shows the banner.
            val healthConnectClient = HealthConnectClient.getOrCreate(fragment.requireActivity())
            val permissionController = healthConnectClient.permissionController
            // The permission query suspends, and the result is posted to the UI thread because
            // views may only be changed there.
            permissionController.getGrantedPermissions().let { grantedPermissions ->
                ThreadUtils.runOnUi(fragment.requireActivity()) {
                    updatePermissionBanner(grantedPermissions)
                }
            }
        } catch (e: Exception) {
            // 查询权限失败时也显示 Banner
            ThreadUtils.runOnUi(fragment.requireActivity()) {
                showBanner()
            }
        }
    }
    private fun showBanner() {
        fragment.healthBinding.syncLayout.rootView.visibility = View.VISIBLE
    }
    private fun updatePermissionBanner(currentPermissions: Set<String>) {
        // 检查是否已授予步数、卡路里、心率中任一读取权限
        val hasAnyReadPermission = currentPermissions.contains(fragment.stepsPermission) ||
                                currentPermissions.contains(fragment.caloriesPermission) ||
                                currentPermissions.contains(fragment.heartRatePermission)
        
        // 如果已经授予了其中任一权限，或者开关为 true，隐藏 Banner
        val shouldHide = hasAnyReadPermission || FeatureFlags.getBoolean("permission_steps_close")
        // The banner stays visible only if none of the three read permissions (steps, calories, heart rate) is granted and
        // the flag is off.
        fragment.healthBinding.syncLayout.rootView.visibility = if (shouldHide) View.GONE else View.VISIBLE
    }
}
