package doh.health.mymodule.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import ai.security.rootbeer.NavigationHelper
import com.ellaria.framework.app.manage.MNavigator
import com.flyco.tablayout.listener.OnTabSelectListener
import doh.health.baselib.beans.AppointmentsBean
import doh.health.baselib.ui.dialog.callback.EditCallback
import doh.health.mymodule.ui.adapter.AppointmentListAdapter
import filter.AppointmentFilter
import filter.FilterDialog

/** A tab of the appointment list (all, approved, cancelled) filters the list anew. */
class HealthClickListener(private val fragment: AppointmentFragment) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        fragment.applyFilter()
    }

    override fun onTabReselect(position: Int) {}
}

/** A row of the appointment list opens its detail. */
class AppointmentItemListener(private val fragment: AppointmentFragment) :
    AppointmentListAdapter.OnAppointmentListAdapterListener {
    override fun onItemClick(position: Int, bean: AppointmentsBean) {
        val bundle = Bundle()
        bundle.putParcelable("keyAppointmentsBean", bean)
        NavigationHelper.navigate(MNavigator.FragmentBuilder(fragment.requireActivity()), 2, "al://app/my/AppointmentItemFragment", bundle)
    }
}

/** The search box of the appointment list: the text typed filters the list (empty: no search). */
class SearchTextWatcher(private val fragment: AppointmentFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.searchText = if (s.isNullOrEmpty()) null else s.toString()
        fragment.applyFilter()
    }
}

/** The filter chosen in the filter dialog becomes the list's filter. */
class FilterListener(private val fragment: AppointmentFragment) : FilterDialog.OnFilterListener {
    override fun onFilter(filter: AppointmentFilter) {
        fragment.filter = filter
        fragment.applyFilter()
    }
}

/** A row of the lab test list (the list is never filled). */
class LabTestItemListener(private val fragment: LabTestFragment) :
    AppointmentListAdapter.OnAppointmentListAdapterListener {
    override fun onItemClick(position: Int, bean: AppointmentsBean) {}
}

/** The time filter of the lab test list: "1" cleared, "2" done; with no tests there is nothing to filter. */
class BookingTimeSearchCallback : EditCallback {
    override fun onResult(result: String) {}
}
