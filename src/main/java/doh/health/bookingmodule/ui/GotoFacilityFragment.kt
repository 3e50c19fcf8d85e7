/*
 * Shows a fixed page inflated from its view-binding layout, with no action bar and a light tinted
 * status bar. A GotoFacilityPresenter is created for it, but nothing in this class calls that
 * presenter.
 */
package doh.health.bookingmodule.ui

import android.view.View
import doh.health.baselib.R
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.bookingmodule.databinding.BkLayoutFragmentGotoFacilityBinding
import presenter.GotoFacilityPresenter

/*
 * 去机构进行体检/服务页面
 * */
class GotoFacilityFragment : ALBaseFragment<Any?, GotoFacilityPresenter>() {

    override fun createContentView(): View {
        // The binding is kept local because the fragment never touches its views after inflation.
        val binding = BkLayoutFragmentGotoFacilityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): GotoFacilityPresenter {
        return GotoFacilityPresenter()
    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun existActionBar(): Boolean {
        return false
    }

    override fun statusBarLightColor(): Int {
        return R.color.color_EDFDFB
    }

}
