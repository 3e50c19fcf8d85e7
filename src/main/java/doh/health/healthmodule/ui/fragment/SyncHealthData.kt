/*
 * Passes the steps, calories and heart-rate read permissions to the fragment's
 * checkPermissionsAndRun in that fixed order, tagged 1, 2 and 3.
 */
package doh.health.healthmodule.ui.fragment

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord

/**
 * 依次检查步数、卡路里、心率的读取权限并执行对应操作。
 */
class  SyncHealthData(
    private val fragment: HealthFragment
) {
    /**
     * The three calls run strictly one after another, never in parallel.
     */
    suspend operator fun invoke() {
        // One shared try means an exception stops the remaining checks, so a failure on steps
        // skips calories and heart rate.
        try {
            // 1. 步数权限
            fragment. checkPermissionsAndRun(
                HealthPermission.getReadPermission(StepsRecord::class),
                1
            )
            // 2. 卡路里权限
            fragment. checkPermissionsAndRun(
                HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
                2
            )
            // 3. 心率权限
            fragment. checkPermissionsAndRun(
                HealthPermission.getReadPermission(HeartRateRecord::class),
                3
            )
        } catch (e: Exception) {
            // 失败时忽略
    }
}
}
