/*
 * Shows a vertical list of top doctors with a header that changes as the list scrolls. The binding
 * is inflated in createContentView. initView builds the RecyclerView and its adapter, and initData
 * sets the title and subscribes a LoadDoctorsRequest to the top-doctors call. The results come
 * back through showDoctors, which fills the adapter. initData casts the presenter from
 * createPresenter back to BookingDoctorsPresenter, so those two must stay in step.
 */
package doh.health.bookingmodule.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.beans.BkDoctors
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.bookingmodule.databinding.BkLayoutFragmentViewAllTopDoctorsBinding
import doh.health.bookingmodule.ui.adapter.BookingViewAllTopDoctorsAdapter
import doh.health.bookingmodule.ui.mvp.contact.BookingDoctorsContact
import utils.AppContext
import v2.BookingDoctorsPresenter
import v2.LoadDoctorsRequest
import network.RequestManager

class BookingTopDoctorsFragment : ALBaseFragment<Any?, BasePresenter<Any?>>(), BookingDoctorsContact.IBookingDoctorsView {
    
    /**
     * Holds a color resource id, not a resolved color. The scroll listener rewrites it, and
     * statusBarLightColor returns the current value.
     */
    private var statusBarColor:Int = R.color.color_D5EFF1

    /**
     * Both lateinit fields throw if read before createContentView and initView have run.
     */
    lateinit var bookingBinding: BkLayoutFragmentViewAllTopDoctorsBinding
    lateinit var layoutManager: LinearLayoutManager
    lateinit var doctorsListAdapter: BookingViewAllTopDoctorsAdapter

    override fun createContentView(): View? {
        bookingBinding = BkLayoutFragmentViewAllTopDoctorsBinding.inflate(layoutInflater)
        return bookingBinding.root
    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createPresenter(): BasePresenter<Any?> {
        return BookingDoctorsPresenter()
    }

    /**
     * A null response still calls setViewData, passing null data.
     */
    override fun showDoctors(bkDocs: BkDoctors?) {
        doctorsListAdapter.setViewData(bkDocs?.data)
    }

    override fun initData() {
        val name: String? = getStringFromBundle("name")
        // A missing or empty "name" leaves the title from the layout unchanged.
        if (!name.isNullOrEmpty()) {
            bookingBinding.actionBar.setTitle(name)
        }
        // This cast throws ClassCastException if createPresenter ever returns another presenter
        // type.
        val doctorsPresenter = mPresenter as BookingDoctorsPresenter
        // The request also casts the presenter's activity to ALBaseActivity, so that activity must
        // be one.
        RequestManager.subscribe(
            LoadDoctorsRequest(
                doctorsPresenter,
                doctorsPresenter.requireActivity() as ALBaseActivity<*, *>,
                true,
                AppContext.getInstance().getString(R.string.loading)
            ),
            RequestManager.getService().getTopDoctors()
        )
    }

    override fun initView() {
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        bookingBinding.doctorsList.layoutManager = layoutManager
        doctorsListAdapter = BookingViewAllTopDoctorsAdapter(requireContext())
        bookingBinding.doctorsList.adapter = doctorsListAdapter

        // Hide the header background and turn the bar white once the list is scrolled past its first item
        bookingBinding.doctorsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Returns -1 when no item is fully visible, so both -1 and 0 take the else branch.
                // If item 0 is half scrolled off and item 1 is whole, it returns 1 and the header
                // turns white.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    // The visibility check makes each branch act only on a change of state, not on
                    // every scroll callback.
                    if (bookingBinding.topBackground.visibility == View.VISIBLE) {
                        bookingBinding.topBackground.visibility = View.GONE
                        statusBarColor = doh.health.bookingmodule.R.color.white
                        changeStatusBarColorState(statusBarColor,-1,false)
                        bookingBinding.actionBar.setBackgroundResource(doh.health.bookingmodule.R.color.white)
                    }
                } else {
                    if (bookingBinding.topBackground.visibility == View.GONE) {
                        bookingBinding.topBackground.visibility = View.VISIBLE
                        // Restores the starting value, so statusBarLightColor again matches the
                        // tinted header.
                        statusBarColor = R.color.color_D5EFF1
                        changeStatusBarColorState(statusBarColor,-1,false)
                        bookingBinding.actionBar.setBackgroundResource(R.color.transparent)
                    }
                }
            }
        })
    }
}
