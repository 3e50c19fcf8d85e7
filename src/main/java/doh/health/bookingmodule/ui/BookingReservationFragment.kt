/*
 * Hosts two tabs, HomeServiceFragment followed by GotoFacilityFragment, in a ViewPager. A
 * FragmentAdapter over childFragmentManager feeds the pager, and tabLayout labels the pages with
 * titles from bk_reservation_tabs. The page list is filled when the fragment is constructed, so it
 * already exists when initView builds the adapter. Each page change hides the soft keyboard.
 */
package doh.health.bookingmodule.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.bookingmodule.databinding.BkLayoutFragmentReservationBinding
import doh.health.bookingmodule.ui.adapter.FragmentAdapter
import presenter.BookingReservationPresenter
import utils.KeyboardUtils
import utils.ResourceUtils

class BookingReservationFragment : ALBaseFragment<Any?, BasePresenter<Any?>>() {
    private lateinit var binding: BkLayoutFragmentReservationBinding
    /**
     * The list order sets page order, so index 0 is the home-service page and index 1 the facility
     * page, matching the order of the tab title array.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Each instance of this fragment creates its two page fragments once, at construction.
     */
    init {
        val fragment1 = HomeServiceFragment()
        val fragment2 = GotoFacilityFragment()

        fragments.add(fragment1)
        fragments.add(fragment2)
    }

    override fun createContentView(): View {
        binding = BkLayoutFragmentReservationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): BasePresenter<Any?> {
        // The presenter is a BookingReservationPresenter, exposed only as BasePresenter<Any?>.
        return BookingReservationPresenter()
    }


    override fun initView() {
        super.initView()
        val tabs: Array<String> = ResourceUtils.getStringArray(doh.health.bookingmodule.R.array.bk_reservation_tabs)
        // childFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        val adapter = FragmentAdapter(childFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        // tabLayout pairs each title in tabs with the pager page at the same index.
        binding.tabLayout.setViewPager(binding.viewPager, tabs)


        // The screen always opens on the first tab.
        binding.viewPager.setCurrentItem(0)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Hiding the keyboard when a page is selected stops input focus on the tab just left
            // from keeping it open.
            override fun onPageSelected(position: Int) {
                KeyboardUtils.hideSoftInput(activity)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun statusBarLightColor(): Int {
        return R.color.color_EDFDFB
    }
}
