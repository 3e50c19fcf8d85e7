/*
 * Shows the details of one test appointment, read from the fragment arguments, and lets the user
 * cancel it. initView sets up the test list, month names, the cancel click and the scroll
 * listener. initData reads the bean, and bindAppointment fills the views from it. A cancel tap
 * opens a dialog whose tv_cancel button asks AppointmentPresenter to cancel. refreshItem then
 * broadcasts the id, marks the bean cancelled and rebinds, which hides the cancel button.
 */
package doh.health.mymodule.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.AppointmentsBean
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.baselib.ui.widget.MyItemDecoration
import utils.DensityUtil
import utils.ImageLoader2
import utils.ResourceUtils
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyAppointmentItemBinding
import presenter.AppointmentPresenter
import doh.health.mymodule.ui.adapter.TestListAdapter
import doh.health.mymodule.ui.mvp.contact.MyContact
import java.util.Locale

/**
 * 功能描述 检测预约详情
 * */
class AppointmentItemFragment : ALBaseFragment<MyContact.IAppointmentItemView, AppointmentPresenter>(),MyContact.IAppointmentItemView{

    private lateinit var binding: FragmentMyAppointmentItemBinding
    /**
     * Null when the arguments lack the bean; bindAppointment and the cancel flow then do nothing.
     */
    private var appointment: AppointmentsBean?=null
    private var testAdapter: TestListAdapter?=null
    /**
     * Filled in initView from a string array and indexed by month number minus one, so
     * bindAppointment needs initView to have run first.
     */
    private var monthNames:MutableList<String>?=null
    /**
     * Holds the current status bar color resource. The scroll listener switches it between white
     * and the header tint, and statusBarLightColor returns it.
     */
    private var statusBarColor = BaseR.color.color_D5EFF1

    override fun createPresenter(): AppointmentPresenter {
        return AppointmentPresenter()
    }

    override fun createContentView(): View {
        binding = FragmentMyAppointmentItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateView(): Int = R.layout.fragment_my_appointment_item

    override fun initData() {
        super.initData()

        // The bean is stored under the key "keyAppointmentsBean"; if it is absent the cast yields
        // null and nothing is bound.
        appointment = getParcelableFromBundle("keyAppointmentsBean",AppointmentsBean::class.java) as AppointmentsBean?
        bindAppointment()
    }

    override fun statusBarLightColor(): Int {
        return statusBarColor
    }

    override fun initView() {
        super.initView()
        testAdapter = TestListAdapter(requireContext())
        //设置分隔线
        val divideSize = DensityUtil.dp2px(10f)
        val divideItemDecoration = MyItemDecoration(divideSize, 0, 0, 0, 0)
        binding.rlvTest.addItemDecoration(divideItemDecoration)
        binding.rlvTest.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rlvTest.adapter = testAdapter

        val months =ResourceUtils.getStringArray(BaseR.array.bs_month_string_array)
        monthNames = months.toMutableList()

        binding.tvCancel.setOnClickListener(this)

        // p1 is the vertical scroll offset. The visibility checks make the color change run once
        // per transition, not on every scroll event.
        binding.svAppointment.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener{
            _, _, p1, _, _ ->
            if (p1 > 0) {
                if (binding.topBg.visibility == View.VISIBLE){
                    binding.topBg.visibility = View.GONE
                    statusBarColor = R.color.white
                    changeStatusBarColorState(statusBarColor, -1, false)
                    binding.actionbar.setBackgroundResource(R.color.white)
                }

            } else {
                if (binding.topBg.visibility == View.GONE){
                    binding.topBg.visibility = View.VISIBLE
                    statusBarColor = BaseR.color.color_D5EFF1
                    changeStatusBarColorState(statusBarColor, -1, false)
                    binding.actionbar.setBackgroundResource(BaseR.color.transparent)
                }
            }
        })

    }

    /**
     * Re-runnable: refreshItem calls it again after cancelling, so every view whose state can
     * change is set in both branches.
     */
    private fun bindAppointment(){
        appointment?.also {
            // The address block is only made visible when addressVO is present; otherwise it keeps
            // its layout visibility.
            it.addressVO ?.let { address ->
                binding.rlAddress.visibility = View.VISIBLE
                binding.tvAddressName.text = ResourceUtils.getString(BaseR.string.string_address_format,address.houseNumber,address.buildingName)
                binding.tvAddressMail.text = address.email
            }

            binding.tvFacilityName.text = it.entityName
            ImageLoader2.loadImage(it.entityAvatar,binding.imgFacilityAvatar)
            testAdapter?.setItemList(it.housecallTestDetails)
            binding.tvDoctorName.text = ResourceUtils.getString(R.string.my_doctor_format,it.doctorName)

            if (it.appointmentDate != null && it.appointmentTime != null) {
                // Expects a year-month-day string; only a three-part split is shown, so a month
                // field of 5 selects monthNames[4].
                val dates = it.appointmentDate!!.split("-")
                if (dates.size == 3) {
                    val year = dates[0].toInt()
                    val month = dates[1].toInt()
                    val day = dates[2].toInt()
                    var time = it.appointmentTime!!
                    // Keeps hours and minutes, so 14:30:00 becomes 14:30.
                    if (time.length > 5) {
                        time = time.substring(0, 5)
                    }
                    // A plain string comparison on the full time: 14:30:00 is after 12:00:00 and
                    // uses the PM format, while exactly 12:00:00 falls to the AM format.
                    if (it.appointmentTime!!.compareTo("12:00:00") > 0) {
                        binding.tvTime.text = ResourceUtils.getString(R.string.my_test_time_pm_format,time, day.toString(), monthNames!![month - 1], year.toString())
                    } else {
                        binding.tvTime.text = ResourceUtils.getString(R.string.my_test_time_am_format,time, day.toString(), monthNames!![month - 1], year.toString())
                    }
                }
            }


            binding.tvPatientName.text = ResourceUtils.getString(R.string.my_patient_format,it.patientName)

            // Locale.US forces a dot separator, so a fee of 12.5 becomes 12.50 and len is 2.
            val feeText = "%.2f".format(Locale.US, it.fee)
            val len = feeText.indexOf(".")
            if (len > 0) {
                val ssb = SpannableString(feeText)
                // Sizes the integer part (12 in the example) at 16 dp, converted to pixels with
                // rounding by adding 0.5 before truncation; the decimals keep the view's own size.
                ssb.setSpan(
                    AbsoluteSizeSpan((DensityUtil.getDensity() * 16f + 0.5f).toInt())
                    , 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvFee.text = ssb
            } else {
                binding.tvFee.text = feeText
            }

            if (it.isCancelled()){
                binding.tvCancel.visibility = View.GONE
            }else{
                binding.tvCancel.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The same handler serves other clicks through the base class, so only the cancel button
        // is handled here.
        if (v == binding.tvCancel) {
            appointment?.also { bean ->
                val dialog = ALCommonDialog(requireContext())
                val inflated = LayoutInflater.from(requireContext()).inflate(R.layout.my_dialog_appointment_submit,null)
                dialog.setContentView(inflated)
                dialog.setGravity(Gravity.CENTER)

                val cancel = inflated.findViewById<AppCompatTextView>(R.id.tv_cancel)
                val confirm = inflated.findViewById<AppCompatTextView>(R.id.tv_confirm)

                // In this dialog tv_cancel sends the cancellation request and tv_confirm only
                // closes the dialog.
                cancel.setOnClickListener {
                    requestCancelAppointment(bean, dialog)
                }
                confirm.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }

        }
    }

    /**
     * 功能 : 取消预约并关闭弹框
     * */
    private fun requestCancelAppointment(bean: AppointmentsBean, dialog: ALCommonDialog) {
        (mPresenter as AppointmentPresenter).cancelAppointment(bean.appointerAlhosnId, "${bean.appointmentId}")
        dialog.dismiss()
    }

    /**
     * Does nothing when no appointment is bound. Otherwise it posts the appointment id on
     * EVENT_APPOINTMENT_CANCEL for other observers. It then marks the local bean cancelled and
     * rebinds, so the cancel button is hidden.
     */
    override fun refreshItem() {
        appointment?:return
        LiveEventBus.get<Long>("EVENT_APPOINTMENT_CANCEL").post(appointment!!.appointmentId!!)
        appointment!!.makeCancelled()
        bindAppointment()
    }

}
