/*
 * Shows the report-issue menu and sends each of its three entries to a detail screen through
 * NavigationHelper. initView registers the entries for clicks and hides the identity and health
 * entries unless the user is both logged in and identity-verified. onClick then matches the
 * clicked view's id against the binding's layouts and navigates with a fresh Bundle.
 */
package doh.health.mymodule.ui

import ai.security.rootbeer.NavigationHelper
import android.os.Bundle
import android.view.View
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R as BaseR
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyReportIssueBinding
import doh.health.mymodule.ui.mvp.contact.MyContact
import presenter.ReportIssuePresenter

class ReportIssueFragment: ALBaseFragment<MyContact.IReportSettingsView, ReportIssuePresenter>(), MyContact.IReportSettingsView {
    lateinit var binding: FragmentMyReportIssueBinding

    override fun statusBarLightColor(): Int {
        return BaseR.color.color_F5F7FD
    }

    override fun createContentView(): View {
        // binding is assigned only here, and initView and onClick both read it, so either one
        // throws if it runs before this method.
        binding = FragmentMyReportIssueBinding.inflate(layoutInflater)
        return binding.rootLayout
    }

    override fun createPresenter(): ReportIssuePresenter {
        return ReportIssuePresenter()
    }

    override fun initView() {
        super.initView()
        registerOnClickListener(binding.identityLayout.id);
        registerOnClickListener(binding.healthLayout.id);
        registerOnClickListener(binding.appLayout.id);

        // Both flags are required, so a user who is logged in but not verified still sees only the
        // app entry.
        if (UserStorage.isIdentityVerified() && UserStorage.isLoggedIn()) {
            binding.healthLayout.visibility = View.VISIBLE
            binding.identityLayout.visibility = View.VISIBLE
        } else {
            binding.healthLayout.visibility = View.GONE
            binding.identityLayout.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        if (view.id == binding.identityLayout.id) {
            val bundle = Bundle()

            NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/ReportDetailFragment", bundle)
        } else if (view.id == binding.healthLayout.id) {
            val bundle = Bundle()

            NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/HealthInfoFragment", bundle)
        } else if (view.id == binding.appLayout.id) {
            // The app entry uses the same ReportDetailFragment route as the identity entry. Only
            // the "type" value of 1 in this bundle tells them apart, because the identity entry
            // passes an empty bundle.
            val bundle = Bundle()
            bundle.putInt("type", 1)
            NavigationHelper.navigate(MNavigator.FragmentBuilder(requireActivity()), 2, "al://app/my/ReportDetailFragment", bundle)
        }
    }

    override fun onCreateView(): Int {
        return R.layout.fragment_my_report_issue
    }
}
