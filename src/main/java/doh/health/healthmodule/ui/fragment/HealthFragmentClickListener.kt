package doh.health.healthmodule.ui.fragment

import androidx.activity.result.ActivityResultCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import doh.health.healthmodule.ui.adpter.HealthHabitAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 0-2: the results of the Health Connect requests for steps, calories and heart rate (the granted
 * one is read and uploaded); 3: pull to refresh; 4: a habit of the card ticked.
 */
class HealthFragmentClickListener(private val fragment: HealthFragment, private val type: Int) :
    ActivityResultCallback<Set<String>>, OnRefreshListener, HealthHabitAdapter.OnItemClickListener {

    override fun onActivityResult(result: Set<String>) {
        val permission = when (type) {
            0 -> fragment.stepsPermission
            1 -> fragment.caloriesPermission
            else -> fragment.heartRatePermission
        }
        if (!result.contains(permission)) return
        GlobalScope.launch {
            when (type) {
                0 -> ReadStepsAction(fragment)()
                1 -> ReadCaloriesAction(fragment)()
                else -> ReadHeartRateAction(fragment)()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.onPullRefresh(refreshLayout)
    }

    override fun itemClick(type: String?) {
        fragment.completeHabit(type)
    }
}
