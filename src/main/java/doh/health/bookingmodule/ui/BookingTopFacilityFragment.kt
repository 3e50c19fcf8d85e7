/*
 * Shows a vertical list of top facilities, with the same scroll-driven header switch as the
 * doctors list. createContentView inflates the binding, initView builds the list, and initData
 * sets the title and subscribes a LoadFacilitiesRequest. The results reach the adapter through
 * showFacilities. The list adapter gets a FacilityClickListener built from this fragment. initData
 * relies on createPresenter returning a BookingFacilitiesPresenter.
 */
package doh.health.bookingmodule.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.beans.BkFacilities
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.bookingmodule.databinding.BkLayoutFragmentTopFacilityBinding
import doh.health.bookingmodule.ui.adapter.BookingTopFacilityListAdapter
import doh.health.bookingmodule.ui.mvp.contact.BookingFacilitiesContact
import utils.AppContext
import t2.FacilityClickListener
import v2.BookingFacilitiesPresenter
import v2.LoadFacilitiesRequest
import network.RequestManager

class BookingTopFacilityFragment : ALBaseFragment<Any?, BasePresenter<Any?>>(), BookingFacilitiesContact.IBookingFacilitiesView {
    /**
     * These lateinit fields must be set by createContentView and initView before initData,
     * showFacilities or any scroll callback reads them.
     */
    lateinit var bookingBinding: BkLayoutFragmentTopFacilityBinding
    lateinit var layoutManager: LinearLayoutManager
    lateinit var facilitiesListAdapter: BookingTopFacilityListAdapter
    /**
     * A color resource id, returned by statusBarLightColor and rewritten only by the scroll
     * listener.
     */
    var statusBarColor:Int = R.color.color_D5EFF1
    override fun createContentView(): View? {
        bookingBinding = BkLayoutFragmentTopFacilityBinding.inflate(layoutInflater)
        return bookingBinding.root
    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun onResume() {
        super.onResume()
    }

    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    override fun createPresenter(): BasePresenter<Any?> {
        return BookingFacilitiesPresenter()
    }

    /**
     * A null response still reaches the adapter, as null data.
     */
    override fun showFacilities(bkFaciliProvider: BkFacilities?) {
        facilitiesListAdapter.setViewData(bkFaciliProvider?.data)
    }

    override fun initData() {
        val name: String? = getStringFromBundle("name")
        // A missing or empty "name" keeps the title from the layout.
        if (!name.isNullOrEmpty()) {
            bookingBinding.actionBar.setTitle(name)
        }
        // The cast fails with ClassCastException if createPresenter is changed to another type.
        val facilitiesPresenter = mPresenter as BookingFacilitiesPresenter
        // An empty parameter map, so getTopFacilities is called with no filters.
        val map = HashMap<String, Any>()
        // This is typed as a plain Activity, with no ALBaseActivity cast like the doctors screen
        // has.
        val activity: Activity = facilitiesPresenter.requireActivity()
        val loadingText = AppContext.getInstance().getString(R.string.loading)
        RequestManager.subscribe(
            LoadFacilitiesRequest(facilitiesPresenter, activity, loadingText),
            RequestManager.getService().getTopFacilities(map)
        )
    }

    override fun initView() {
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        bookingBinding.labList.layoutManager = layoutManager
        facilitiesListAdapter = BookingTopFacilityListAdapter(requireContext(), clickListener = FacilityClickListener(this))
        bookingBinding.labList.adapter = facilitiesListAdapter

        // Hide the header background and turn the bar white once the list is scrolled past its first item
        bookingBinding.labList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The position is -1 when no item is fully visible, and both -1 and 0 keep the
                // tinted header. A value of 1 or more switches the header to white.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    // The check stops the switch from repeating on every scroll event while the
                    // state stays the same.
                    if (bookingBinding.topBackground.visibility == View.VISIBLE) {
                        bookingBinding.topBackground.visibility = View.GONE
                        // The field changes before changeStatusBarColorState, so later reads of
                        // statusBarLightColor agree with what is shown.
                        statusBarColor = doh.health.bookingmodule.R.color.white
                        changeStatusBarColorState(statusBarColor,-1,false)
                        bookingBinding.actionBar.setBackgroundResource(doh.health.bookingmodule.R.color.white)
                    }
                } else {
                    if (bookingBinding.topBackground.visibility == View.GONE) {
                        bookingBinding.topBackground.visibility = View.VISIBLE
                        // Resets to the initial tint when the first item is fully visible again.
                        statusBarColor = R.color.color_D5EFF1
                        changeStatusBarColorState(statusBarColor,-1,false)
                        bookingBinding.actionBar.setBackgroundResource(R.color.transparent)
                    }
                }
            }
        })
    }
}
