/*
 * Shows a vertical list of facilities and starts loading them when data initialisation runs. The
 * request is routed through the presenter, and the result comes back through showFacilities, which
 * hands it to the list adapter. A scroll listener swaps the header between a tinted and a white
 * style. It updates statusBarColor, which statusBarLightColor reports. The lateinit binding must
 * come from createContentView, and the adapter from initView, before anything uses them.
 */
package doh.health.bookingmodule.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.beans.BkFacilities
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.bookingmodule.databinding.BkLayoutFragmentFacilitiesLocationBinding
import doh.health.bookingmodule.ui.adapter.BookingTopFacilityListAdapter
import doh.health.bookingmodule.ui.mvp.contact.BookingFacilitiesContact
import utils.AppContext
import t2.FacilityItemListener
import v2.BookingFacilitiesPresenter
import v2.LoadFacilitiesRequest
import network.RequestManager

class BookingFacilitiesLocationFragment : ALBaseFragment<Any?, BasePresenter<Any?>>(), BookingFacilitiesContact.IBookingFacilitiesView {
    /**
     * Status bar colour currently applied; it starts as the tint used while the top background is
     * visible.
     */
    private var statusBarColor: Int = R.color.color_D5EFF1

    lateinit var bookingBinding: BkLayoutFragmentFacilitiesLocationBinding

    lateinit var labTestListAdapter: BookingTopFacilityListAdapter

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Keeps the inflated binding, because every other method reaches its views through
     * bookingBinding.
     */
    override fun createContentView(): View = BkLayoutFragmentFacilitiesLocationBinding.inflate(layoutInflater).also {
        bookingBinding = it
    }.root

    override fun createPresenter(): BasePresenter<Any?> {
        return BookingFacilitiesPresenter()
    }

    override fun initData() {
        updateFacilities()
    }

    override fun initView() {
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        bookingBinding.labList.layoutManager = layoutManager
        // showFacilities writes to this adapter, so a result that arrives before initView would
        // hit an uninitialised lateinit.
        labTestListAdapter =
            BookingTopFacilityListAdapter(requireContext(), FacilityItemListener(this))
        bookingBinding.labList.adapter = labTestListAdapter
        bookingBinding.labList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Position 0 means the first row is fully shown, and -1 means no row is fully
                // visible; both keep the tinted header. For example, once row 1 is the first fully
                // visible row, 1 > 0 switches to the white style.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    //list已经被滑动
                    if (bookingBinding.topBackground.visibility == View.VISIBLE) {
                        bookingBinding.topBackground.visibility = View.GONE
                        statusBarColor = doh.health.bookingmodule.R.color.white
                        changeStatusBarColorState(statusBarColor, -1, false)
                        bookingBinding.actionbar.setBackgroundResource(doh.health.bookingmodule.R.color.white)
                    }
                } else {
                    //list没有被滑动，要么已经滑动到第一个，要么没有滑动过
                    if (bookingBinding.topBackground.visibility == View.GONE) {
                        bookingBinding.topBackground.visibility = View.VISIBLE
                        statusBarColor = R.color.color_D5EFF1
                        changeStatusBarColorState(statusBarColor, -1, false)
                        bookingBinding.actionbar.setBackgroundResource(R.color.transparent)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(): Int  = -1

    override fun statusBarLightColor(): Int  = statusBarColor

    private fun updateFacilities() {
        // This cast relies on createPresenter returning a BookingFacilitiesPresenter; any other
        // presenter would throw ClassCastException.
        val presenter = mPresenter as BookingFacilitiesPresenter
        // An empty map is passed to getFacilities, so no query values are sent.
        val params = HashMap<String, Any>()
        RequestManager.execute(
            LoadFacilitiesRequest(
                presenter,
                presenter.requireActivity(),
                AppContext.get().getString(R.string.loading)
            ),
            RequestManager.api().getFacilities(params)
        )
    }

    override fun showFacilities(facilities: BkFacilities?) {
        // A null facilities object or null data hands null to the adapter.
        labTestListAdapter.setViewData(facilities?.data)
    }
}
