/*
 * Shows the signed-in user's appointments in a tabbed, searchable list. initData asks
 * AppointmentPresenter2 to load them, and the presenter calls back showAppointments, which sorts
 * and stores them in appointments. applyFilter then rebuilds the visible list from that store
 * using the selected tab, searchText and the dialog-built filter. The fields searchText and filter
 * are mutable state that applyFilter reads on every call. A scroll listener switches the header
 * and status bar between a tinted and a white style once the list leaves its top.
 */
package doh.health.mymodule.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.fragment.VoidResultAndroidFragment
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R.color
import doh.health.baselib.R.string
import doh.health.baselib.beans.AppointmentsBean
import doh.health.baselib.beans.TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import doh.health.baselib.search.SearchActivity
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.healthmodule.ui.fragment.PermissionResultCallback
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyAppointmentBinding
import doh.health.mymodule.ui.adapter.AppointmentListAdapter
import doh.health.mymodule.ui.mvp.contact.MyContact.IAppointmentView
import filter.AppointmentFilter
import filter.FilterDialog
import presenter.AppointmentPresenter2
import presenter.LoadingRequestCallback
import network.RequestManager
import utils.ResourceUtils

class AppointmentFragment : ALBaseFragment<IAppointmentView, AppointmentPresenter2>(), IAppointmentView {
    /**
     * Assigned in createContentView, so any access before the view is created throws.
     */
    internal lateinit var binding: FragmentMyAppointmentBinding
    private var adapter: AppointmentListAdapter? = null
    /**
     * Matched against each bean and handed to the adapter with every refresh; null is the cleared
     * state set by the delete icon.
     */
    internal var searchText: String? = null
    /**
     * Null until a filter dialog result is applied; while null, no date or label constraint is
     * used and the filter icon stays unselected.
     */
    internal var filter: AppointmentFilter? = null
    private var cancelObserver: AccountDeleteObserver? = null
    /**
     * Resource id returned by statusBarLightColor; the scroll listener swaps it between
     * color_D5EFF1 and white.
     */
    private var statusBarColor = color.color_D5EFF1
    override fun showAppointments(beanList: MutableList<AppointmentsBean>?) {
        // Clearing first means a null list leaves the store empty, so applyFilter shows the empty
        // view.
        appointments.clear()
        if (beanList != null) {
            // Newest first by string comparison of appointmentDate, which orders correctly for
            // zero-padded dates; every bean must have a non-null date or the sort throws.
            beanList.sortWith { a, b -> return@sortWith b.appointmentDate!!.compareTo(a.appointmentDate!!) }
            appointments.addAll(beanList)
        }
        applyFilter()
    }

    internal val appointments: MutableList<AppointmentsBean> = ArrayList()
    internal fun applyFilter() {
        var startDate: String? = null
        var endDate: String? = null
        var labelType: Int? = null
        // Because && binds tighter than ||, the icon is marked only when a label type or keyword
        // is set; a date range alone leaves it unselected.
        if (filter == null || filter?.labelType == null && filter?.keyword == null) {
            binding.imgSai.isSelected = false
        } else {
            binding.imgSai.isSelected = true
            if (filter?.labelType != null) {
                // the dialog's label selection maps to the opposite bean label type
                labelType = when (filter!!.labelType) {
                    0 -> 1
                    1 -> 0
                    else -> null
                }
            }
        }
        if (filter != null) {
            // A bound counts only if year, month and day are all non-zero, since zero is the unset
            // value written in onClick.
            if (filter!!.startYear != 0 && filter!!.startMonth != 0 && filter!!.startDay != 0) {
                startDate = formatDate(filter!!.startYear, filter!!.startMonth, filter!!.startDay)
            }
            if (filter!!.endYear != 0 && filter!!.endMonth != 0 && filter!!.endDay != 0) {
                endDate = formatDate(filter!!.endYear, filter!!.endMonth, filter!!.endDay)
            }
        }
        val currentItem: Int = binding.tabLayout.currentTab
        val list = ArrayList<AppointmentsBean>()
        var matched: Boolean
        for (item in appointments) {
            matched = true
            // The range applies only when both bounds exist and is inclusive at both ends,
            // compared as strings against the formatDate output.
            if (startDate != null && endDate != null) {
                if (item.appointmentDate!!.compareTo(startDate) >= 0) {
                    if (item.appointmentDate!!.compareTo(endDate) > 0) {
                        matched = false
                    }
                } else {
                    matched = false
                }
            }
            if (matched) {
                // Search and label type are checked before the tab, so each tab shows only items
                // that already passed every other test.
                if (item.contains(searchText)) {
                    if (labelType == null || labelType == item.labelType) {
                        // Tab index 1 keeps approved items, 2 keeps cancelled ones, and any other
                        // index, such as 0, keeps everything.
                        when (currentItem) {
                            1 -> {
                                if (item.isApproved()) {
                                    list.add(item)
                                }
                            }
                            2 -> {
                                if (item.isCancelled()) {
                                    list.add(item)
                                }
                            }
                            else -> {
                                list.add(item)
                            }
                        }
                    }
                }
            }
        }
        adapter?.searchText = searchText
        adapter?.setItemList(list)
        // INVISIBLE keeps the empty view's layout space while hiding it when there are results.
        binding.llEmpty.visibility = if (list.isNotEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Re-runs filtering over the current store, which this call does not change.
     */
    override fun showEmpty() {
        applyFilter()
    }

    override fun createContentView(): View {
        binding = FragmentMyAppointmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): AppointmentPresenter2 {
        return AppointmentPresenter2()
    }

    override fun initData() {
        super.initData()
        // Falls back to the user id when the applicant id is empty; if both are empty no request
        // is sent and the list keeps its current contents.
        if (UserStorage.isLoggedIn()) {
            var applicantId: String? = UserStorage.getApplicantId()
            if (TextUtils.isEmpty(applicantId)) {
                applicantId = UserStorage.getUserId()
            }
            if (!TextUtils.isEmpty(applicantId)) {
                val presenter = mPresenter as AppointmentPresenter2
                // The cast requires the presenter's activity to be an ALBaseActivity, and the
                // callback receives the loading text to display during the request.
                RequestManager.request(
                    LoadingRequestCallback(
                        presenter,
                        presenter.requireActivity() as ALBaseActivity<*, *>,
                        true,
                        ResourceUtils.getString(string.loading)
                    ),
                    RequestManager.getApi().queryAppointment(applicantId)
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        val tabStrings: Array<String?>? = ResourceUtils.getStringArray(R.array.appointment_tabs)
        val tabEntities = ArrayList<CustomTabEntity>()
        // The array order sets the tab indexes that applyFilter tests; a missing array makes the
        // !! throw.
        for (name: String? in tabStrings!!) {
            tabEntities.add(TabEntity(name))
        }
        binding.tabLayout.setTabData(tabEntities)
        binding.tabLayout.setOnTabSelectListener(HealthClickListener(this))
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = AppointmentListAdapter(requireContext())
        adapter?.listener = AppointmentItemListener(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.edtSearchService.addTextChangedListener(SearchTextWatcher(this))
        // Observing with this fragment as lifecycle owner ties the cancel-event subscription to
        // the fragment's lifecycle.
        cancelObserver = AccountDeleteObserver(this, 1)
        LiveEventBus.get<Any?>("EVENT_APPOINTMENT_CANCEL")
            .observe(this, cancelObserver!!)
        binding.imgSai.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.imgEditDelete.setOnClickListener(this)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Position above 0 means the first item has scrolled out of full view; the
                // visibility checks make each style switch run once per change, not on every
                // scroll event.
                val position = manager.findFirstCompletelyVisibleItemPosition()
                if (position > 0) {
                    if (binding.topBg.visibility == View.VISIBLE) {
                        binding.topBg.visibility = View.GONE
                        binding.llSearchRoot.setBackgroundColor(Color.WHITE)
                        binding.tabLayout.setBackgroundColor(Color.WHITE)
                        statusBarColor = R.color.white
                        changeStatusBarColorState(
                            statusBarColor,
                            Color.WHITE,
                            false
                        )
                        binding.rootLayout.setBackgroundResource(R.color.white)
                    }
                } else {
                    // Restores the tinted header and transparent backgrounds when the list is back
                    // at its top.
                    if (binding.topBg.visibility == View.GONE) {
                        binding.llSearchRoot.setBackgroundColor(Color.TRANSPARENT)
                        binding.tabLayout.setBackgroundColor(Color.TRANSPARENT)
                        binding.topBg.visibility = View.VISIBLE
                        statusBarColor = color.color_D5EFF1
                        changeStatusBarColorState(
                            statusBarColor,
                            Color.WHITE,
                            false
                        )
                        binding.rootLayout.setBackgroundResource(color.transparent)
                    }
                }
            }
        })
    }

    override fun onClick(view: View) {
        if (view == binding.imgSai) {
            val dialog = FilterDialog(requireContext())
            // With no saved filter, the dialog's own filter is reset to the unset values that
            // applyFilter ignores; otherwise the fragment's filter is handed to the dialog.
            if (filter == null) {
                val filter = dialog.filter
                filter.keyword = null
                filter.startYear = 0
                filter.startMonth = 0
                filter.startDay = 0
                filter.endYear = 0
                filter.endMonth = 0
                filter.endDay = 0
                filter.labelType = null
            } else {
                dialog.filter = filter!!
            }
            dialog.create()
            dialog.setListener(FilterListener(this))
            // The dialog may be null, and any exception from show is swallowed so the fragment
            // keeps running.
            dialog.dialog?.run {
                try {
                    if (!this.isShowing) {
                        this.show()
                    }
                } catch (ignore: Exception) {
                }
            }
        } else if (view == binding.llSearch) {
            var intent = Intent(context, SearchActivity::class.java)
            // The current edit text is passed on so the search screen opens with the same keyword.
            val keyword: String = binding.edtSearchService.text.toString()
            intent.putExtra(SearchActivity.KEY_SEARCH_TEXT, keyword)
            VoidResultAndroidFragment.getFragment(activity).startActivityForResult(intent,  PermissionResultCallback( this@AppointmentFragment))
        } else if (view == binding.imgEditDelete) {
            // Clears both the field and searchText, then refilters so all items pass the search
            // test.
            searchText = null
            binding.edtSearchService.setText("")
            applyFilter()
        }
    }

    override fun onCreateView(): Int {
        return R.layout.fragment_my_appointment
    }

    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    companion object {
        private const val DEFAULT_FILTER = 0
        /**
         * Pads month and day to two digits but not the year, so year 12, month 3, day 9 gives
         * "12-03-09".
         */
        private fun formatDate(year: Int, month: Int, day: Int): String {
            val month = if (month < 10) "0$month" else month
            val day = if (day < 10) "0$day" else day
            return "$year-$month-$day"
        }
    }
}
