/*
 * Drives the booking details screen, where the user picks an address, a doctor with a date and
 * time slot, and a patient before confirming. All choices live in the shared AppointmentGlobal
 * object, so this screen only reads and writes that state and redraws from it through the three
 * refresh methods. Addresses arrive through showAddressList after a presenter request, and doctor
 * slots arrive through showBookingOptions, which fills and shows a DoctorSlotDialog. The companion
 * helpers react to address edit and delete events from LiveEventBus. The confirm button is enabled
 * only once every selection is present.
 */
package doh.health.bookingmodule.ui

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.fragment.MFragmentManagerType
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.beans.AddressBean
import doh.health.baselib.beans.AddressBeanList
import doh.health.baselib.beans.DoctorSlotBean
import doh.health.baselib.beans.UserTBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.calendarview.Calendar
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.bookingmodule.databinding.BkLayoutFragmentBookingDetailsBinding
import doh.health.bookingmodule.ui.adapter.PatientDisplayAdapter
import doh.health.bookingmodule.ui.beans.AppointmentGlobal
import doh.health.bookingmodule.ui.mvp.contact.BookingDetailsContact
import callbacks.AddressChangeObserver
import callbacks.AddressResultCallback
import callbacks.CalendarSelectListener
import callbacks.DoctorDialogCallback
import callbacks.PatientResultCallback
import dialogs.DoctorSlotDialog
import presenters.BookingDetailsPresenter
import utils.AppContext
import utils.DensityUtil
import utils.ImageLoader2
import utils.LoginNavigatorProvider
import utils.ResourceUtils
import utils.ToastUtils

/**
 * The presenter is held as a generic BasePresenter and is cast to BookingDetailsPresenter wherever
 * a request is made, so createPresenter must keep returning that type.
 */
class BookingDetailsFragment : ALBaseFragment<Any?, BasePresenter<Any?>>(), BookingDetailsContact.IBookingDetailsView {
    /**
     * Assigned in createContentView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BkLayoutFragmentBookingDetailsBinding
    /**
     * Stays null until initView runs, which is why refreshPatientView checks it before filling the
     * list.
     */
    var patientAdapter: PatientDisplayAdapter? = null
    /**
     * Kept as fields so the same instances stay registered with the bus; the change observer is
     * built with 0 and the delete observer with 1.
     */
    var addressChangeObserver: AddressChangeObserver? = null
    var addressDeleteObserver: AddressChangeObserver? = null
    /**
     * Read by showBookingOptions to fill the dialog's date header; while it is null that header is
     * left untouched.
     */
    var calendar: Calendar? = null
    /**
     * Defaults to true until initView reads the bundle flag, and is forwarded unchanged to the
     * confirm screen.
     */
    var isHomeService: Boolean = true

    /**
     * Returns -1 rather than a layout id; the view comes from the binding built in
     * createContentView.
     */
    override fun onCreateView(): Int {
        return -1
    }

    override fun createContentView(): View {
        binding = BkLayoutFragmentBookingDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): BasePresenter<Any?> {
        return BookingDetailsPresenter()
    }

    override fun initData() {
        super.initData()
        // Addresses are fetched only when none is chosen yet, so a selection already held in
        // AppointmentGlobal survives reopening this screen.
        if (AppointmentGlobal.addressBean == null) {
            (mPresenter as BookingDetailsPresenter).requestAddressList()
        }
        // In this file the button state is computed here, so it reflects whatever selections
        // already existed when the screen opened.
        updateConfirmButton()
        addressChangeObserver = AddressChangeObserver(this, 0)
        // Both observers are registered with this fragment as lifecycle owner, which ties their
        // delivery to the fragment's lifecycle.
        LiveEventBus.get<Any>("EVENT_ADDRESS_INFO_NEED_CHANGE")
            .observe(this, addressChangeObserver!!)

        addressDeleteObserver = AddressChangeObserver(this, 1)
        LiveEventBus.get<Any>("EVENT_ADDRESS_DELETE")
            .observe(this, addressDeleteObserver!!)
    }

    fun updateConfirmButton() {
        // All five selections must be non-null; for example, with an address, doctor, date and
        // time set but no patient, the button stays disabled.
        if (AppointmentGlobal.selectCalendar == null || AppointmentGlobal.selectTime == null || AppointmentGlobal.selectDoctorBean == null || AppointmentGlobal.addressBean == null || AppointmentGlobal.selectPatientUser == null) {
            binding.confirmText.isEnabled = false
        } else {
            binding.confirmText.isEnabled = true
        }
    }

    override fun initView() {
        super.initView()
        isHomeService = getBooleanFromBundle("keyIsHomeService");
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL

        var itemDecoration: MyItemDecoration = MyItemDecoration(
            DensityUtil.dp2px(6f), 0, 0, 0, 0
        )

        patientAdapter = PatientDisplayAdapter(requireContext())

        binding.patientList.addItemDecoration(itemDecoration)
        binding.patientList.setLayoutManager(layoutManager)
        binding.patientList.setAdapter(patientAdapter)

        // The first render comes from shared state; refreshAddressView may also expand the doctor
        // section when an address exists without a doctor.
        refreshAddressView()
        refreshDateTimeView()
        refreshPatientView()
        binding.calendarSelectView.setListener(CalendarSelectListener(this))
        binding.detailScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Any downward offset hides the header background and switches to white, and
                // returning to the top restores it. The visibility checks make each switch run
                // once per transition instead of on every scroll event.
                if (scrollY > 0) {
                    if (binding.topBg.visibility == View.VISIBLE) {
                        binding.topBg.visibility = View.GONE
                        // Stored in the field so that statusBarLightColor reports the colour
                        // currently applied.
                        statusBarColor = doh.health.bookingmodule.R.color.white
                        changeStatusBarColorState(statusBarColor, -1, false)

                        binding.actionBar.setBackgroundResource(doh.health.bookingmodule.R.color.white)
                    }
                } else {
                    if (binding.topBg.visibility == View.GONE) {
                        binding.topBg.visibility = View.VISIBLE
                        statusBarColor = R.color.color_D5EFF1
                        changeStatusBarColorState(statusBarColor, -1, false)

                        binding.actionBar.setBackgroundResource(R.color.transparent)
                    }
                }
            }
        })

        // The fragment itself is the listener; onClick routes by comparing the clicked view with
        // each binding view.
        binding.addressLayout.setOnClickListener(this)
        binding.chooseDoctorLayout.setOnClickListener(this)
        binding.choosePatientLayout.setOnClickListener(this)
        binding.confirmText.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)

        if (view == binding.addressLayout) {
            // Picking an address needs a login; sGoLogin is cleared before the login screen opens,
            // and nothing else happens on this tap.
            if (!UserStorage.isLoggedIn()) {
                AppContext.sGoLogin = false;
                LoginNavigatorProvider.sLoginNavigator.goLogin(
                    requireActivity()
                )
                return
            }
            val fragment: BookingLocationAddressManagementFragment = BookingLocationAddressManagementFragment()
            val bundle = Bundle()
            bundle.putBoolean("keySelectBack", true)
            bundle.putString("keyAddressManagerAddressId", AppointmentGlobal.addressBean?.addressId)
            // The result callback is registered before the fragment is added. The arguments,
            // including a possibly null current address id, are attached only when a fragment
            // manager exists.
            startFragmentForResult(fragment, AddressResultCallback(this@BookingDetailsFragment))
            val mFragmentManager = getMFragmentManager()
            if (mFragmentManager != null) {
                fragment.arguments = bundle;
                mFragmentManager.addFragment(fragment, MFragmentManagerType.JumpType.NORMAL)
            }
        } else if (view == binding.chooseDoctorLayout) {
            // The doctor section can only be toggled after an address is chosen; toggling swaps
            // between the calendar and the doctor summary.
            if (AppointmentGlobal.addressBean != null) {
                binding.chooseDoctorLayout.isSelected = !binding.chooseDoctorLayout.isSelected
                refreshDateTimeView()
            }
        } else if (view == binding.choosePatientLayout) {
            if (!UserStorage.isLoggedIn()) {
                AppContext.sGoLogin = false;
                LoginNavigatorProvider.sLoginNavigator.goLogin(
                    requireActivity()
                )
                return
            }
            val fragment: ChoosePatientFragment = ChoosePatientFragment()
            val bundle = Bundle()
            bundle.putBoolean("keySelectBack", true)
            startFragmentForResult(fragment, PatientResultCallback(this@BookingDetailsFragment))
            val mFragmentManager = getMFragmentManager()
            if (mFragmentManager != null) {
                fragment.arguments = bundle;
                mFragmentManager.addFragment(fragment, MFragmentManagerType.JumpType.NORMAL)
            }
        } else if (view == binding.confirmText) {
            // Only the home service flag travels in the bundle, and the jump uses CLEARTOP.
            var bundle: Bundle = Bundle()
            bundle.putBoolean("keyIsHomeService", isHomeService)
            
            MNavigator.FragmentBuilder(requireActivity())
                .setJumpType(MFragmentManagerType.JumpType.CLEARTOP)
                .setBundle(bundle)
                .setScreenPath("al://app/booking/ConfirmBookingFragment").build()
                .go()
        }
    }

    fun refreshAddressView() {
        // The name line is formatted from houseNumber and buildingName. With no doctor chosen yet,
        // the doctor section opens straight away so the user can pick a date.
        AppointmentGlobal.addressBean?.let {
            binding.addressLayout.visibility = View.VISIBLE
            binding.addressMailLayout.visibility = View.VISIBLE

            binding.addressNameText.text =
                ResourceUtils.getString(R.string.string_address_format, it.houseNumber, it.buildingName)
            binding.addressMailText.text = it.email

            binding.selectAddressHint.visibility = View.GONE
            binding.chooseDoctorText.setTextColor(requireContext().getColor(R.color.color_text_1))
            if (AppointmentGlobal.selectDoctorBean == null) {
                binding.chooseDoctorLayout.isSelected = true
                refreshDateTimeView()
            }
        } ?: let {
            binding.addressLayout.visibility = View.VISIBLE
            binding.addressMailLayout.visibility = View.GONE

            binding.addressNameText.text = ResourceUtils.getString(doh.health.bookingmodule.R.string.bk_select_address)

            binding.selectAddressHint.visibility = View.VISIBLE
            binding.chooseDoctorText.setTextColor(requireContext().getColor(R.color.color_text_4))
        }
    }

    fun refreshDateTimeView() {
        // Expanded state: the calendar is shown, preset with the stored date, and the hint and
        // doctor card are hidden.
        if (binding.chooseDoctorLayout.isSelected) {
            binding.chooseDoctorHint.visibility = View.GONE
            binding.doctorUserLayout.visibility = View.GONE
            binding.calendarSelectView.setSelectCalender(AppointmentGlobal.selectCalendar)
            binding.calendarSelectView.visibility = View.VISIBLE
            binding.chooseDoctorArrow.setImageResource(doh.health.bookingmodule.R.mipmap.bk_ic_arrow_down)
        } else {
            binding.chooseDoctorArrow.setImageResource(R.mipmap.ic_arrow_in)
            // Collapsed without a full doctor, time and date selection, only the hint is shown.
            if (AppointmentGlobal.selectDoctorBean == null || AppointmentGlobal.selectTime == null || AppointmentGlobal.selectCalendar == null) {
                binding.chooseDoctorHint.visibility = View.VISIBLE
                binding.doctorUserLayout.visibility = View.GONE
                binding.calendarSelectView.visibility = View.GONE
            } else {
                binding.chooseDoctorHint.visibility = View.GONE
                binding.doctorUserLayout.visibility = View.VISIBLE
                binding.calendarSelectView.visibility = View.GONE
                binding.doctorTypeText.visibility = View.GONE

                var time = AppointmentGlobal.selectTime!!
                var tt = ResourceUtils.getStringArray(R.array.bs_month_string_array).toMutableList()
                // Keeps hours and minutes only, so "14:30:00" is shown as "14:30".
                if (time.length > 5) {
                    time = time.substring(0, 5)
                }
                // The full stored time is compared as a string, which orders zero-padded times
                // correctly. "14:30:00" takes the pm format, while "12:00:00" itself and
                // "09:00:00" take the am format.
                if (AppointmentGlobal.selectTime!!.compareTo("12:00:00") > 0) {
                    // The month name comes from the string array at month - 1, so months 1 to 12
                    // map to indexes 0 to 11.
                    binding.doctorTimeText.text = ResourceUtils.getString(
                        doh.health.bookingmodule.R.string.bk_day_month_year_time_pm_format,
                        AppointmentGlobal.selectCalendar!!.day.toString(),
                        tt[AppointmentGlobal.selectCalendar!!.month - 1],
                        AppointmentGlobal.selectCalendar!!.year.toString(),
                        time
                    )
                } else {
                    binding.doctorTimeText.text = ResourceUtils.getString(
                        doh.health.bookingmodule.R.string.bk_day_month_year_time_am_format,
                        AppointmentGlobal.selectCalendar!!.day.toString(),
                        tt[AppointmentGlobal.selectCalendar!!.month - 1],
                        AppointmentGlobal.selectCalendar!!.year.toString(),
                        time
                    )
                }


                binding.doctorNameText.text = AppointmentGlobal.selectDoctorBean!!.doctorName
                // The default doctor image is passed alongside the avatar URL.
                ImageLoader2.loadImage(
                    R.mipmap.ic_doctor_default,
                    binding.doctorAvatar,
                    AppointmentGlobal.selectDoctorBean!!.doctorAvataUrl
                )
            }
        }
    }

    fun refreshPatientView() {
        if (AppointmentGlobal.selectPatientUser != null && patientAdapter != null) {
            binding.choosePatientHint.visibility = View.GONE
            binding.patientUserLayout.visibility = View.VISIBLE
            // The adapter always receives a one-item list holding just the selected patient.
            var userList: MutableList<UserTBean> = ArrayList<UserTBean>()
            userList.add(AppointmentGlobal.selectPatientUser!!)
            patientAdapter!!.setItemList(userList)
        } else {
            binding.choosePatientHint.visibility = View.VISIBLE
            binding.patientUserLayout.visibility = View.GONE
        }
    }

    override fun showAddressList(list: AddressBeanList?) {
        list?.let {
            it.list?.let { l ->
                if(AppointmentGlobal.addressBean == null) {
                    var addressBean: AddressBean? = null;
                    for (a in l) {
                        if (a.isDefaultAddress) {
                            addressBean = a;
                            break;
                        }
                    }

                    // With no default address the first entry is taken; an empty list leaves the
                    // address unset and the view unchanged.
                    if (addressBean == null && l.isNotEmpty()) {
                        addressBean = l[0];
                    }
                    addressBean?.let {
                        AppointmentGlobal.addressBean = it
                        refreshAddressView()
                    }
                }
            }
        }
    }

    override fun showBookingOptions(list: List<DoctorSlotBean>?) {
        // With no slots for the day, the calendar selection is cleared and a toast is shown; no
        // dialog is built.
        if (list == null || list.size <= 0) {
            binding.calendarSelectView.clearSingleSelect()
            ToastUtils.showToast(doh.health.bookingmodule.R.string.bk_this_day_empty)
            return
        }

        val context = requireContext()
        val dialog = DoctorSlotDialog(context)

        // Update date display
        calendar?.let { c ->
            var tt = ResourceUtils.getStringArray(R.array.bs_month_string_array).toMutableList()
            // The header is rendered as month name, day and year from the selected calendar day.
            dialog.binding.dateText.text = ResourceUtils.getString(
                doh.health.bookingmodule.R.string.bk_month_day_year_format,
                tt[c.month - 1],
                c.day.toString(),
                c.year.toString()
            )
        }

        // Clear and populate data
        val doctors = dialog.doctors
        // The dialog's doctor list is replaced by the full response before the time list is built.
        doctors.clear()
        val slotList = ArrayList<String>()
        list.let {
            doctors.addAll(it)

            // Builds the union of every doctor's slot strings without duplicates. For example,
            // ["10:00","09:00"] and ["09:00","11:00"] become ["09:00","10:00","11:00"] after
            // sorting.
            for (slot in it) {
                slot.slots?.let { slots ->
                    for (t in slots) {
                        if (slotList.contains(t).not()) {
                            slotList.add(t)
                        }
                    }
                }
            }
        }

        slotList.sort()
        dialog.timeAdapter.setItemList(slotList)
        // The earliest time is preselected, and the horizontal doctor list and selected doctor are
        // derived from it. If no doctor has any slot, selectTime and selectDoctor keep the
        // dialog's own values.
        if (slotList.isNotEmpty()) {
            dialog.selectTime = slotList[0]
            // This local shadows the outer doctors; the vertical list below still receives the
            // full response list, not this one.
            val doctors = dialog.horizontalDoctorList()
            dialog.doctorHorListAdapter.setItemList(
                doctors,
                true
            )
            dialog.selectDoctor = dialog.doctorHorListAdapter.getSelectDoctor()
        }
        dialog.doctorVerListAdapter.setItemList(doctors)
        dialog.doctorVerListAdapter.setSelectTime(dialog.selectTime)
        dialog.doctorVerListAdapter.setSelectDoctor(dialog.selectDoctor)
        dialog.setupLists()
        // Selections made in the dialog are reported back to this fragment through this callback.
        dialog.callback = DoctorDialogCallback(this)

        // Show dialog
        dialog.dialog?.let {
            // The dialog is shown only if it is not already visible; a failure to show is
            // swallowed and leaves no dialog on screen.
            try {
                if (!it.isShowing) {
                    it.show()
                }
            } catch (e: Exception) {
                // Failures while showing the dialog are ignored
            }
        }
    }


    /**
     * Starts as the header colour and is changed by the scroll listener.
     */
    var statusBarColor = R.color.color_D5EFF1

    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    companion object {
        @JvmStatic
        fun presenterOf(detailsFragment: BookingDetailsFragment): BasePresenter<Any?> {
            return detailsFragment.mPresenter
        }
        
        @JvmStatic
        fun onAddressDeleted(fragment: BookingDetailsFragment, obj: Any) {
            // The event payload is compared with the current addressId using equals, so it must be
            // an id of the same type. A non-matching id leaves everything unchanged.
            if (AppointmentGlobal.addressBean?.addressId == obj) {
                // The date, time and doctor depend on the address, so they are cleared with it
                // while the patient is kept; the doctor section is collapsed and a fresh address
                // list is requested, so the default address can be picked again.
                AppointmentGlobal.addressBean = null
                AppointmentGlobal.selectCalendar = null
                AppointmentGlobal.selectTime = null
                AppointmentGlobal.selectDoctorBean = null
                fragment.binding.chooseDoctorLayout.isSelected = false
                fragment.refreshAddressView()
                fragment.refreshDateTimeView()
                (fragment.mPresenter as BookingDetailsPresenter).requestAddressList()
            }
        }
        
        @JvmStatic
        fun onAddressInfoChanged(fragment: BookingDetailsFragment, obj: Any) {
            // Only an AddressBeanList carrying an item is handled. An edit to the chosen address
            // replaces it and redraws, an edit to another address is ignored, and with no address
            // chosen the list is fetched again.
            if (obj is AddressBeanList) {
                obj.item?.let { addressBean ->
                    val currentAddressBean = AppointmentGlobal.addressBean
                    if (currentAddressBean != null) {
                        if (currentAddressBean.addressId == addressBean.addressId) {
                            AppointmentGlobal.addressBean = addressBean
                            fragment.refreshAddressView()
                        }
                    } else {
                        (fragment.mPresenter as BookingDetailsPresenter).requestAddressList()
                    }
                }
            }
        }
    }

}
