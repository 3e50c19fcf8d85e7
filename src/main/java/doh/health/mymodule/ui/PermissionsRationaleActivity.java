/*
 * Shows the data-sync detail layout as an activity driven by DataSyncPresenter2. createContentView
 * inflates and keeps the binding, and initView then sets the title and hides the subtitle and
 * authorize texts, so createContentView has to run before initView.
 */
package doh.health.mymodule.ui;

import android.view.View;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.mymodule.databinding.FragmentDataSyncDetailBinding;
import doh.health.mymodule.ui.mvp.contact.MyContact;
import presenter.DataSyncPresenter2;

public class PermissionsRationaleActivity extends ALBaseActivity implements MyContact.IDevicesManagementView {

    /**
     * Null until createContentView assigns it, and initView dereferences it.
     */
    public FragmentDataSyncDetailBinding binding;

    /**
     * Overridden with an empty body and no super call, so nothing is done to the status bar state
     * here.
     */
    @Override
    public final void changeStatusBarColorState() {
    }

    @Override
    public final int getStatusBarColorRes() {
        return R.color.color_C7ECEC;
    }

    @Override
    public final void initView() {
        binding.titleText.setText(getString(R.string.string_my_data_sync_title_1));
        binding.subtitleText.setVisibility(View.GONE);
        binding.authorizeText.setVisibility(View.GONE);
    }

    @Override
    public final View createContentView() {
        binding = FragmentDataSyncDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DataSyncPresenter2();
    }

    @Override
    public final int setContentView() {
        return 0;
    }
}
