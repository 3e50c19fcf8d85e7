/*
 * Health Connect detail page whose texts depend on the "type" value in the bundle. The same page
 * wires the authorize button to AboutClickListener with this fragment and 1. The permission
 * launcher sends its result to PermissionResultCallback. permissions and permissionLauncher are
 * internal so that other classes in the module can start the request. PERMISSIONS holds read
 * access for heart rate, steps and total calories burned, and DataSyncFragment's save button
 * requests the same set.
 */
package doh.health.mymodule.ui

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.healthmodule.ui.fragment.PermissionResultCallback
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentDataSyncDetailBinding
import doh.health.mymodule.ui.mvp.contact.MyContact
import presenter.DataSyncPresenter2
import doh.health.baselib.R as BaseR

class DeviceManagerDetailFragment : ALBaseFragment<MyContact.IDevicesManagementView, DataSyncPresenter2>(), MyContact.IDevicesManagementView {
    internal val permissions = PERMISSIONS
    /**
     * The launcher is registered as a field initializer, so it is registered before the fragment
     * is created, as the AndroidX result API requires.
     */
    internal val permissionLauncher: ActivityResultLauncher<Set<String>> = registerForActivityResult(
        PermissionController.createRequestPermissionResultContract(),
        PermissionResultCallback(this)
    )

    private lateinit var binding: FragmentDataSyncDetailBinding
    override fun onCreateView(): Int = R.layout.fragment_data_sync_detail

    override fun createContentView(): View? {
        binding = FragmentDataSyncDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): DataSyncPresenter2 = DataSyncPresenter2()

    override fun initData() {

        // A missing key reads as 0 and a null bundle gives null; neither matches a branch, so the
        // layout's defaults stay.
        when (bundle?.getInt("type")) {
            1 -> {
                binding.titleText.setText(BaseR.string.string_my_data_sync_title_2)
                binding.subtitleText.visibility = View.GONE
            }

            // Types 2 and 3 hide the authorize button, and type 1 keeps it.
            2 -> {
                binding.titleText.setText(BaseR.string.string_my_data_sync_title_3)
                binding.subtitleText.visibility = View.GONE
                binding.authorizeText.visibility = View.GONE
            }

            3 -> {
                binding.titleText.setText(BaseR.string.string_my_data_sync_title_1)
                binding.subtitleText.setText(BaseR.string.string_my_data_sync_title_1_sub)
                binding.subtitleText.visibility = View.VISIBLE
                binding.authorizeText.visibility = View.GONE
            }
        }
        // The listener is set for every type, including those that hide the button.
        binding.authorizeText.setOnClickListener(AboutClickListener(this, 1))
    }

    override fun statusBarLightColor(): Int {
        return BaseR.color.color_C7ECEC
    }

    companion object {
        const val defaultType = 0
        const val HEALTH_PERMISSION_SETTINGS = 1
        const val HEALTH_DATA_SYNC = 2

        val PERMISSIONS = setOf(
            HealthPermission.getReadPermission(HeartRateRecord::class),
            HealthPermission.getReadPermission(StepsRecord::class),
            HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class)
        )
    }
}
