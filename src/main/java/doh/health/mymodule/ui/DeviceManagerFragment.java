/*
 * Shows the data-sync layout as a fragment driven by DataSyncPresenter2 and implements the
 * address-management view contract without adding methods of its own. Both content hooks refer to
 * the same layout, one by resource id and one through its generated binding, which is not kept.
 */
package doh.health.mymodule.ui;

import android.view.View;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.mymodule.R;
import doh.health.mymodule.databinding.FragmentDataSyncBinding;
import doh.health.mymodule.ui.mvp.contact.MyContact;
import presenter.DataSyncPresenter2;

public class DeviceManagerFragment extends ALBaseFragment implements MyContact.IAddressManagementView {


    @Override
    public final int onCreateView() {
        return R.layout.fragment_data_sync;
    }

    @Override
    public final View createContentView() {
        FragmentDataSyncBinding binding = FragmentDataSyncBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DataSyncPresenter2();
    }
}
