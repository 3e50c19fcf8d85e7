/*
 * Shows a device-management screen whose content depends on whether Health Connect has granted any
 * of three read permissions. Each time the fragment resumes, a coroutine asks the Health Connect
 * permission controller for the granted set. It then switches to the UI thread to show either the
 * synced-data views or the empty state with its prompt. Tapping either of two views opens the same
 * detail screen through the navigator, and the only difference is the type code passed in the
 * bundle.
 */
package doh.health.mymodule.ui

import android.os.Bundle
import android.view.View
import androidx.health.connect.client.HealthConnectClient
import com.ellaria.framework.app.fragment.MFragmentManagerType
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R.color
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R.layout
import doh.health.mymodule.databinding.FragmentDataSyncNewBinding
import doh.health.mymodule.ui.mvp.contact.MyContact
import presenter.DataSyncPresenter2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import permission.ThreadUtils

class DeviceManagerNewFragment : ALBaseFragment<MyContact.IDevicesManagementView, DataSyncPresenter2>(), MyContact.IDevicesManagementView {
    private var _binding: FragmentDataSyncNewBinding? = null
    /**
     * Non-null accessor for _binding; the !! throws if it is read before createContentView has
     * inflated the layout.
     */
    private val binding get() = _binding!!

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView() = layout.fragment_data_sync_new

    override fun createContentView(): View {
        _binding = FragmentDataSyncNewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun statusBarLightColor(): Int {
        return color.color_C7ECEC
    }


    override fun createPresenter(): DataSyncPresenter2 {
        return DataSyncPresenter2()
    }

    override fun initData() {
        // The empty-state prompt opens the detail screen in its permission-settings mode, while
        // the health row below opens it in data-sync mode.
        binding.dataSyncText.setOnClickListener {
            navigateToDetail(DeviceManagerDetailFragment.HEALTH_PERMISSION_SETTINGS)
        }
        binding.healthLayout.setOnClickListener {
            navigateToDetail(DeviceManagerDetailFragment.HEALTH_DATA_SYNC)
        }
    }

    private fun navigateToDetail(type: Int) {
        MNavigator.FragmentBuilder(requireActivity()).setBundle(Bundle().apply {
            // Both entry points share this screen path, so this int under the key "type" is the
            // only value that tells the two navigations apart.
            putInt("type", type)
        }).setJumpType(MFragmentManagerType.JumpType.NORMAL).setScreenPath("al://app/my/DevicesManagementDetailFragment").build()
            .go()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning here after permissions change elsewhere re-evaluates
        // which views are shown.
        GlobalScope.launch {
            try {
                val healthConnectClient = HealthConnectClient.getOrCreate(requireActivity())
                val permissionController = healthConnectClient.permissionController
                // getGrantedPermissions is a suspend call, which is why this check runs inside a
                // coroutine rather than directly in onResume.
                val grantedPermissions = permissionController.getGrantedPermissions()
                // Any one of the read permissions is enough to show the synced data views
                val hasHealthPermissions = grantedPermissions.any {
                    it == "android.permission.health.READ_HEART_RATE" || it == "android.permission.health.READ_STEPS"
                            || it == "android.permission.health.READ_TOTAL_CALORIES_BURNED"
                }
                // The coroutine runs on the default dispatcher, off the main thread, so view
                // changes are posted to the UI thread.
                ThreadUtils.runOnUiThread(requireActivity()) {
                    // The two branches flip the same four views in opposite directions. For
                    // example, a granted set holding only READ_STEPS gives true here and hides the
                    // empty state.
                    if (hasHealthPermissions) {
                        binding.noDataLayout.root.visibility = View.GONE
                        binding.dataSyncText.visibility = View.GONE
                        binding.healthLayout.visibility = View.VISIBLE
                        binding.syncText.visibility = View.VISIBLE
                    } else {
                        binding.healthLayout.visibility = View.GONE
                        binding.syncText.visibility = View.GONE
                        binding.noDataLayout.root.visibility = View.VISIBLE
                        binding.dataSyncText.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception falls back to the empty state, for example when getOrCreate throws
                // because Health Connect is unavailable. If the fragment is detached, activity is
                // null and the coroutine ends without touching views.
                ThreadUtils.runOnUiThread(activity ?: return@launch) {
                    binding.healthLayout.visibility = View.GONE
                    binding.syncText.visibility = View.GONE
                    binding.noDataLayout.root.visibility = View.VISIBLE
                    binding.dataSyncText.visibility = View.VISIBLE
                }
            }
        }

    }

}
