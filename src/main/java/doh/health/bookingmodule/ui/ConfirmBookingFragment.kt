/*
 * Shows a read-only summary of a lab-test booking assembled in the shared AppointmentGlobal
 * object, then submits it. initView sets up the test list, month names and scroll-driven header
 * styling. initData then fills in the address, facility, selected tests, totals, doctor, time and
 * patient from AppointmentGlobal. Tapping confirm sends a logged-out user to login; otherwise it
 * builds a BkAppointmentSubmit from the same global state and the adapter's items and hands it to
 * ConfirmBookingPresenter, which answers through showBookingSuccess (a summary dialog) or
 * showBookingError (a toast).
 */
package doh.health.bookingmodule.ui

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.AddressBean
import doh.health.baselib.beans.BkAppointmentSubmit
import doh.health.baselib.beans.BkFacilitiesBean
import doh.health.baselib.beans.BkTestEntity
import doh.health.baselib.beans.DoctorSlotBean
import doh.health.baselib.beans.TestOptionBean
import doh.health.baselib.beans.TestSampleBean
import doh.health.baselib.beans.UserTBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.calendarview.Calendar
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkLayoutFragmentConfirmBookingBinding
import doh.health.bookingmodule.ui.adapter.LabTestDisplayAdapter
import doh.health.bookingmodule.ui.beans.AppointmentGlobal
import doh.health.bookingmodule.ui.mvp.contact.ConfirmBookingContact.IConfirmBookingView
import dialogs.ConfirmDialog
import utils.AppContext
import utils.DensityUtil
import utils.FileEncoder
import utils.ImageLoader2
import utils.LoginNavigatorProvider
import utils.ResourceUtils
import utils.ToastUtils
import presenters.ConfirmBookingPresenter
import callbacks.BookingSuccessListener
import callbacks.TestOptionComparator
import callbacks.UnifiedIdDialogListener
import java.util.Locale
import doh.health.baselib.R as BaseR

/**
 * Acts as the view side of the confirm-booking contract; the presenter created in createPresenter
 * is cast back to ConfirmBookingPresenter when the form is submitted.
 */
class ConfirmBookingFragment : ALBaseFragment<Any?, BasePresenter<Any?>>(), IConfirmBookingView {
    lateinit var binding: BkLayoutFragmentConfirmBookingBinding
    /**
     * Month names from a string array, indexed with the 1-based calendar month minus one; set in
     * initView and read by initData and showBookingSuccess.
     */
    private var monthNames: List<String?>? = null
    /**
     * Holds the selected test options and is the single source for the shown list, the total price
     * and count, the submitted tests and fee, and the test names in the success dialog.
     */
    var adapter: LabTestDisplayAdapter? = null

    companion object {
        private fun toFileUri(path: String): Uri {
            val withPrefix = if (path.startsWith("file:///")) path else "file:///$path"
            return Uri.parse(withPrefix)!!
        }

        const val DEFAULT_FLAG = 0
    }

    override fun createContentView(): View {
        binding = BkLayoutFragmentConfirmBookingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): BasePresenter<Any?> {
        return ConfirmBookingPresenter()
    }

    /**
     * Reads adapter and monthNames, so it depends on initView having run first; with a null
     * adapter no tests are listed, the total reads 0.00 and confirm is disabled.
     */
    override fun initData() {
        super.initData()
        AppointmentGlobal.let {
            initAddressInfo(it.addressBean)

            initFacilitiesInfo(it.facilitiesBean)

            initCheckedTest(it.itemList)

            initTotalInfo()

            initDoctorInfo(it)

            val selectCalendar = it.selectCalendar
            val selectTime = it.selectTime
            // The time line is filled only when both a date and a time were picked; otherwise
            // binding.time keeps its layout text.
            if (selectCalendar != null && selectTime != null) {
                val year = selectCalendar.year
                val month = selectCalendar.month
                val day = selectCalendar.day
                var finalTime = selectTime
                // Only the first five characters are shown, so "14:30:00" displays as "14:30".
                if (selectTime.length > 5) {
                    finalTime = selectTime.substring(0, 5)
                }

                // The untruncated time is compared as a string, which orders zero-padded times
                // correctly: "14:30:00" is greater and takes the PM format, while "12:00:00"
                // compares equal and "09:15:00" smaller, both falling to AM.
                if ((selectTime.compareTo("12:00:00") > 0)) {
                    val timeText = ResourceUtils.getString(
                        R.string.bk_confirm_time_pm_format,
                        finalTime,
                        day.toString(),
                        monthNames!![month - 1],
                        year.toString()
                    )
                    binding.time.setText(timeText)
                } else { // 12点之前含12点这个时间都显示AM
                    val timeText = ResourceUtils.getString(
                        R.string.bk_confirm_time_am_format,
                        finalTime,
                        day.toString(),
                        monthNames!![month - 1],
                        year.toString()
                    )
                    binding.time.setText(timeText)
                }
            }

            initPatientInfo(it)
        }
    }

    private fun initAddressInfo(addressBean: AddressBean?) {
        val addressBean = addressBean
        // With no address the layout keeps its layout-defined visibility and texts.
        if (addressBean != null) {
            binding.addressLayout.visibility = View.VISIBLE

            val buildingName = addressBean.buildingName
            val houseNumber = addressBean.houseNumber
            binding.addressName.text = ResourceUtils.getString(
                BaseR.string.string_address_format,
                houseNumber,
                buildingName
            )

            val email = addressBean.email
            binding.addressMail.text = email
        }
    }

    private fun initFacilitiesInfo(facilitiesBean: BkFacilitiesBean?) {
        val facilitiesBean = facilitiesBean
        if (facilitiesBean != null) {
            binding.facilityName.text = facilitiesBean.name
            ImageLoader2.loadImage(BaseR.mipmap.ic_facilies_default, binding.facilityAvatar, facilitiesBean.avatar)
        }
    }

    /**
     * Status bar color resource currently in effect; starts as the tinted header color, is
     * switched by the scroll listener and is returned by statusBarLightColor.
     */
    private var statusBarColor: Int  = BaseR.color.color_D5EFF1

    /**
     * Flattens every sample's detailList into one list holding just the options whose selected
     * flag is set; samples with a null detailList are skipped.
     */
    private fun initCheckedTest(testList: List<TestSampleBean>?) {
        if (testList != null) {
            val tempList: MutableList<TestOptionBean> = ArrayList<TestOptionBean>()
            for (testSampleBean in testList) {
                val detailList = testSampleBean.detailList
                if (detailList != null) {
                    for (option in detailList) {
                        if (option.selected) {
                            tempList.add(option)
                        }
                    }
                }
            }
            // Sorting is skipped for zero or one item; otherwise TestOptionComparator sets the
            // display order.
            if (tempList.size > 1) {
                tempList.sortWith(TestOptionComparator())
            }

            // The list is handed over even when empty, replacing whatever the adapter held.
            adapter?.setItemList(tempList)
        }
    }

    private fun initTotalInfo() {
        updateTotal()
    }

    /**
     * Public so it can be re-run after the adapter's items change; it sums price over every
     * adapter item, and count ends equal to the item count.
     */
    fun updateTotal() {
        var count = 0
        var totalPrice = 0f
        val itemList = adapter?.getItemList()
        if (itemList != null) {
            var i = 0
            val itemListSize = itemList.size
            while (i < itemListSize) {
                totalPrice += itemList[i].price
                i++
                count++
            }
        }
        // Locale.US fixes the decimal separator as a dot so indexOf can find it; e.g. 125.5
        // formats as "125.50", pointIndex is 3, and the 16dp span covers "125" while ".50" keeps
        // the view's own text size.
        var s = String.format(Locale.US, "%.2f", totalPrice)
        val pointIndex = s.indexOf(".")
        if (pointIndex > 0) {
            val builder = SpannableString(s)
            val sizeSpan = AbsoluteSizeSpan(DensityUtil.dp2px(16f))
            builder.setSpan(sizeSpan, 0, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.totalPrice.text = builder
        } else {
            binding.totalPrice.text = s
        }
        binding.testNum.text = count.toString()

        // This is where confirm is enabled or disabled, depending on whether at least one test is
        // listed.
        if (count > 0) {
            binding.confirm.isEnabled = true
        } else {
            binding.confirm.isEnabled = false
        }
    }

    private fun initDoctorInfo(global: AppointmentGlobal) {
        val doctor = global.selectDoctorBean
        if (doctor != null) {
            binding.doctorName.text = ResourceUtils.getString(
                R.string.bk_confirm_doctor_format,
                doctor.doctorName
            )
        }
    }

    private fun initPatientInfo(global: AppointmentGlobal) {
        val userTBean = global.selectPatientUser
        if (userTBean != null) {
            binding.patientName.text = ResourceUtils.getString(
                R.string.bk_confirm_patient_format,
                userTBean.name
            )
        }
    }

    override fun initView() {
        super.initView()
        // The flag comes from the fragment arguments; false hides the home-service marker with
        // GONE.
        val isHomeService = getBooleanFromBundle("keyIsHomeService")
        binding.homeServiceFlag.visibility = if (isHomeService) View.VISIBLE else View.GONE

        adapter = LabTestDisplayAdapter(this.requireContext())
        adapter?.setListener(UnifiedIdDialogListener(this))
        val manager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // Decoration built with 10dp as its first argument and DEFAULT_FLAG for the remaining
        // four.
        val decoration = MyItemDecoration(
            DensityUtil.dp2px(10f), DEFAULT_FLAG,
            DEFAULT_FLAG, DEFAULT_FLAG, DEFAULT_FLAG
        )
        binding.testRecyclerView.addItemDecoration(decoration)

        binding.testRecyclerView.layoutManager = manager
        binding.testRecyclerView.adapter = adapter
        monthNames = ResourceUtils.getStringArray(BaseR.array.bs_month_string_array).toMutableList()

        binding.confirm.setOnClickListener(this)
        binding.confirmScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView, scrollX: Int, scrollY: Int,
                oldScrollX: Int, oldScrollY: Int
            ) {
                // The visibility checks make each branch act only on a transition: the first
                // scroll away from the top hides the background and turns the status bar and
                // action bar white, and returning to scrollY 0 restores the tinted background,
                // status bar color and transparent action bar.
                if (scrollY > 0) {
                    if (binding.topBackground.visibility == View.VISIBLE) {
                        binding.topBackground.visibility = View.GONE
                        statusBarColor = R.color.white
                        changeStatusBarColorState(statusBarColor, -1, false)
                        binding.actionbar.setBackgroundResource(R.color.white)
                    }
                } else {
                    if (binding.topBackground.visibility == View.GONE) {
                        binding.topBackground.visibility = View.VISIBLE
                        statusBarColor = BaseR.color.color_D5EFF1
                        changeStatusBarColorState(statusBarColor, -1, false)
                        binding.actionbar.setBackgroundResource(BaseR.color.transparent)
                    }
                }
            }
        })
    }

    // The content view is built in createContentView, so no layout id is given here
    override fun onCreateView(): Int {
        return -1
    }

    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view == binding.confirm) {
            // Returns before any form is built; loginFlag is cleared before the login screen
            // opens.
            if (!UserStorage.isLogin()) {
                // 用户未登录,跳转登陆页面
                AppContext.loginFlag = false
                LoginNavigatorProvider.startLogin(this.requireActivity())
                return
            }
            //构造表单,开始预约
            val information = BkAppointmentSubmit()

            val global: AppointmentGlobal = AppointmentGlobal
            val addressBean = global.addressBean

            // The chosen address is marked selected on the shared bean itself before being
            // attached to the form.
            addressBean?.isSelected = true
            information.addressVO = global.addressBean

            // The applicant id falls back in order: the stored eid if non-empty, then the stored
            // uid, then an empty string.
            var uid = UserStorage.getEid()
            if (uid == null || uid.isEmpty()) {
                val fallbackUid = UserStorage.getUid()
                if (fallbackUid != null) {
                    uid = fallbackUid
                } else {
                    uid = ""
                }
            }
            information.appointerAlhosnId = uid
            val calendar: Calendar? = global.selectCalendar
            if (calendar != null) {
                val year = calendar.year
                val month = calendar.month
                val day = calendar.day
                // Month and day are zero-padded to two digits, so month 3 and day 7 give "-03-07"
                // after the year.
                val monthResult: String = if (month < 10) "0$month" else "" + month

                val dayStr = if (day < 10) "0$day" else "" + day
                information.appointmentDate = "$year-$monthResult-$dayStr"
            }
            val time: String? = global.selectTime
            if (time != null) {
                information.appointmentTime = time
            }
            val doctor: DoctorSlotBean? = global.selectDoctorBean
            if (doctor != null) {
                // toInt throws on a non-numeric id; catching it still lets the doctor name be
                // sent.
                try {
                    information.doctorId = doctor.doctorId.toInt()
                } catch (e: Exception) {
                    // a non-numeric doctor id leaves doctorId unset
                }
                information.doctorName = doctor.doctorName
            }
            // The fee is recomputed from the adapter items rather than read from the displayed
            // total, and each item contributes only its testId and testName to the entity list.
            val itemList = adapter?.getItemList()
            var price = 0f
            val testEntityList = ArrayList<BkTestEntity>()
            if (itemList != null) {
                for (option in itemList) {
                    price += option.price

                    val entity = BkTestEntity()
                    entity.testId = option.testId
                    entity.testName = option.testName
                    testEntityList.add(entity)
                }
            }
            information.fee = price

            information.housecallTestDetails = testEntityList

            val selectPatientUser: UserTBean? = AppointmentGlobal.selectPatientUser
            if (selectPatientUser != null) {
                // A positive patientId means an existing patient, and only that id is sent;
                // otherwise new-patient details are attached, but only when both front and back
                // image paths are present.
                if (selectPatientUser.patientId > 0) {
                    information.patientId = selectPatientUser.patientId
                } else {
                    if ((selectPatientUser.frontPath != null) && (selectPatientUser.backPath != null)) {
                        //没有patientId，文件图片转化为base64传给后台
                        val patientInfo = BkAppointmentSubmit.PatientInfo()
                        val eid = selectPatientUser.eid
                        // With an eid, the images are sent as ID front and back; without one, the
                        // passport number is sent and the images become the passport and visa
                        // fields.
                        if ((eid != null) && !eid.isEmpty()) {
                            patientInfo.eid = selectPatientUser.eid
                        } else {
                            patientInfo.passportNumber = selectPatientUser.passport
                        }

                        patientInfo.fullName = selectPatientUser.name

                        val frontBase64 = FileEncoder.encodeBase64(
                            FileEncoder.readBytes(
                                requireContext(),
                                toFileUri(selectPatientUser.frontPath)
                            )
                        )
                        if ((eid != null) && !eid.isEmpty()) {
                            patientInfo.b64EidFront = frontBase64
                        } else {
                            patientInfo.b64Passport = frontBase64
                        }

                        val backBase64 = FileEncoder.encodeBase64(
                            FileEncoder.readBytes(
                                requireContext(),
                                toFileUri(selectPatientUser.backPath)
                            )
                        )
                        if ((eid != null) && !eid.isEmpty()) {
                            patientInfo.b64EidBack = backBase64
                        } else {
                            patientInfo.b64Visa = backBase64
                        }

                        var finalPhone: String? = null
                        val phone = UserStorage.getPhone()
                        // The stored phone number is used when present; otherwise one is built by
                        // prefixing "+971" to the patient's uid.
                        if ((phone != null) && !phone.isEmpty()) {
                            finalPhone = phone
                        } else {
                            finalPhone = "+971" + selectPatientUser.uid
                        }

                        patientInfo.phoneNumber = finalPhone
                        information.newPatientInfo = patientInfo
                    }
                }

                // Runs whichever branch above was taken: the patient's eid if non-empty, else the
                // uid.
                if (((selectPatientUser.eid != null) && !selectPatientUser.eid.isEmpty())) {
                    information.patientAlhosnId = selectPatientUser.eid
                } else {
                    information.patientAlhosnId = selectPatientUser.uid
                }
            }

            (mPresenter as ConfirmBookingPresenter).submit(information)
        }
    }

    /**
     * Called by the presenter after a successful submit; it asserts that patient, date and time in
     * AppointmentGlobal are non-null and takes the test names from the adapter.
     */
    override fun showBookingSuccess() {
        val selectPatientUser = AppointmentGlobal.selectPatientUser!!
        val name = selectPatientUser.name
        val testNames = StringBuilder()
        val itemList = adapter?.getItemList()
        if (itemList != null) {
            val itemListSize = itemList.size
            // Joins test names with ", " and no trailing separator, so items "A" and "B" give "A,
            // B".
            for (i in 0 until itemListSize) {
                testNames.append(itemList[i].testName)
                if (i != itemList.size - 1) {
                    testNames.append(", ")
                }
            }
        }
        val tests = testNames.toString()

        val global = AppointmentGlobal
        val selectCalendar = global.selectCalendar!!
        val year = selectCalendar.year
        val month = selectCalendar.month
        val day = selectCalendar.day
        val calendar = java.util.Calendar.getInstance()
        // The picked month is 1-based (as monthNames[month - 1] shows), while java.util.Calendar
        // months start at 0, hence month - 1.
        calendar.set(year, month - 1, day)
        // DAY_OF_WEEK starts at 1 for Sunday
        val weekIndex = calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1
        // weekIndex runs from 0 for Sunday to 6 for Saturday and indexes bk_week_string_array; the
        // date text is weekday, day, month name and year.
        val weekName = ResourceUtils.getStringArray(R.array.bk_week_string_array).toMutableList()[weekIndex]
        val date = weekName + ", " + day.toString() + " " + monthNames!![month - 1] + " " + year.toString()

        // Truncated to hours and minutes in the same way as the confirm screen, e.g. "09:30:00"
        // becomes "09:30".
        var selectTime = global.selectTime!!
        if (selectTime.length > 5) {
            selectTime = selectTime.substring(0, 5)
        }

        val content = ResourceUtils.getString(
            R.string.bk_submit_test_labs_format,
            name,
            tests,
            date,
            selectTime
        )
        val dialog = ConfirmDialog(requireContext())
        dialog.setContent(content!!)
        dialog.setListener(BookingSuccessListener(this))
        dialog.show()
    }

    override fun showBookingError() {
        // A failed submit shows just a toast and leaves the screen and the shared booking state as
        // they were.
        ToastUtils.showToast(R.string.bk_appointment_fail)
    }

}
