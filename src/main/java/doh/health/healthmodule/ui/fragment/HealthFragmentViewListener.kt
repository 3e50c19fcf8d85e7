package doh.health.healthmodule.ui.fragment

import android.view.View
import com.ellaria.framework.app.fragment.MFragmentManagerType
import com.ellaria.framework.app.manage.MNavigator
import storage.AppCache

/**
 * The dashboard's taps: 0 steps statistics, 1 Health Connect, 2 ask for the Health Connect read
 * permissions, 3 heart rate, 4 water log, 5 calories, 6 sport log, 7 habits, 8 add habits,
 * 9 quick-add water, 10 sleep log, 11 close the sync banner (it stays closed, as `SyncBannerUpdate` reads).
 */
class HealthFragmentViewListener(private val fragment: HealthFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> open("al://app/health/WalkStepsStatisticFragment")
            1 -> fragment.openPage()
            2 -> {
                val permissions = listOf(fragment.stepsPermission, fragment.caloriesPermission, fragment.heartRatePermission)
                for (i in permissions.indices) fragment.permissionLaunchers[i].launch(setOf(permissions[i]))
            }
            3 -> open("al://app/health/HeartRateFragment")
            4 -> open("al://app/health/WaterIntakeFragment")
            5 -> open("al://app/health/CaloriesFragment")
            6 -> open("al://app/health/SportTimeFragment")
            7 -> open("al://app/health/HealthHabitFragment")
            8 -> open("al://app/health/HealthHabitEditFragment")
            9 -> fragment.addQuickWaterIntake()
            10 -> open("al://app/health/SleepFragment")
            11 -> {
                AppCache.store.putBoolean("permission_steps_close", true)
                fragment.healthBinding.syncLayout.root.visibility = View.GONE
            }
        }
    }

    private fun open(route: String) {
        MNavigator.FragmentBuilder(fragment.requireActivity()).setJumpType(MFragmentManagerType.JumpType.NORMAL).setScreenPath(route).build().go()
    }
}
