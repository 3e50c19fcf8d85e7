package doh.health.mymodule.ui

import android.view.View
import androidx.health.connect.client.PermissionController
import doh.health.healthmodule.ui.fragment.PermissionResultCallback
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.mymodule.ui.mvp.contact.MyContact
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyDataSyncBinding
import presenter.DataSyncPresenter
import doh.health.baselib.R as BaseR

class DataSyncFragment : ALBaseFragment<MyContact.IDataSyncView, DataSyncPresenter>(), MyContact.IDataSyncView {
    private lateinit var binding: FragmentMyDataSyncBinding

    /** Save asks Health Connect for the read permissions of the detail page; a grant goes back. */
    private val permissionLauncher = registerForActivityResult(
        PermissionController.createRequestPermissionResultContract(),
        PermissionResultCallback(this)
    )
    override fun onCreateView(): Int = R.layout.fragment_my_data_sync

    override fun createContentView(): View {
        binding = FragmentMyDataSyncBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // Type 0, also used when the key is absent, shows one title and no save button. Type 1
        // adds the subtitle and the save button. Any other value keeps the layout's own
        // visibility.
        when (arguments?.getInt("type", 0) ?: 0) {
            0 -> {
                binding.secondTitleText.visibility = View.GONE
                binding.titleText.text = getString(BaseR.string.string_my_data_sync_title)
                binding.saveText.visibility = View.GONE
            }

            1 -> {
                binding.secondTitleText.visibility = View.VISIBLE
                binding.titleText.text = getString(BaseR.string.string_my_data_sync_title_1)
                binding.secondTitleText.text = getString(BaseR.string.string_my_data_sync_title_1_sub)
                binding.saveText.visibility = View.VISIBLE
            }

        }
        // Registered for both types, even when saveText is hidden.
        registerOnClickListener(binding.saveText.id)
    }

    override fun createPresenter(): DataSyncPresenter = DataSyncPresenter()


    override fun statusBarLightColor(): Int = BaseR.color.color_F5F7FD

    override fun onClick(view: View) {
        when (view.id) {
            binding.saveText.id -> {
                permissionLauncher.launch(DeviceManagerDetailFragment.PERMISSIONS)
            }
        }
    }
}
