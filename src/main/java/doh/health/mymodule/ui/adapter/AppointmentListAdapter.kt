/*
 * Shows appointments as list rows with date, time, facility, service, patient, doctor, mode, fee,
 * avatar and status, and reports row taps through listener. setItemList replaces the backing list
 * and redraws every row, and onBindViewHolder formats one row at a time. A row hides its header
 * and shows a divider when its appointmentDate equals the row above it, so rows group by date only
 * if equal dates sit next to each other. When searchText is set, its first match in four text
 * fields is coloured. The adapter is the click handler for every row and finds the tapped row from
 * the position stored in the view's tag.
 */
package doh.health.mymodule.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R as BR
import doh.health.baselib.beans.AppointmentsBean
import doh.health.mymodule.R
import doh.health.mymodule.databinding.MyItemAppointmentListBinding
import utils.DensityUtil
import utils.ImageLoader2
import utils.ResourceUtils
import java.util.Locale

class AppointmentListAdapter(private val mContext: Context) : RecyclerView.Adapter<AppointmentListAdapter.ViewHolder>(),
    View.OnClickListener {
    private val list: MutableList<AppointmentsBean> = ArrayList()
    /**
     * Month names, read at index month minus one when building date text.
     */
    private var monthList: MutableList<String>? = ResourceUtils.getStringArray(BR.array.bs_month_string_array).toMutableList()
    var listener: OnAppointmentListAdapterListener? = null

    /**
     * When non-null, binding colours the first case-sensitive match in facility, service, patient
     * and doctor text. When null, plain text is shown. Assigning it does not redraw rows, so a
     * later setItemList or notify call is needed.
     */
    var searchText:String?=null

    /***
     * 根据传递的数据来更新adapter
     */
    fun setItemList(itemList: List<AppointmentsBean>?) {
        // The items are copied into the adapter's own list, so changes the caller later makes to
        // its own list are not seen here. A null argument just empties the adapter.
        list.clear()
        if (itemList != null) {
            list.addAll(itemList)
        }
        // A full redraw is used because each row's header and divider depend on the row before it.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: MyItemAppointmentListBinding = MyItemAppointmentListBinding.bind(view)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.my_item_appointment_list, parent, false)
        val holder = ViewHolder(view)
        // The listener is set once per holder, and the row position is read from the tag written
        // in onBindViewHolder.
        holder.binding.rlContent.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        //出行时间
        val appText = data.appointmentDate
        // Expects "year-month-day" numbers. Any text that does not split into exactly three parts
        // leaves tDate and tvTestTime untouched.
        val dateArray = appText?.split("-")
        if (dateArray?.size == 3) {
            val year = dateArray[0].toInt()
            val month = dateArray[1].toInt()
            val day = dateArray[2].toInt()
            // For example, month part "07" becomes 7, which selects monthList[6].
            holder.binding.tDate.text = ResourceUtils.getString(R.string.my_date_format, monthList!![month - 1], day.toString(), year.toString())
            if (data.appointmentTime != null) {
                var time = data.appointmentTime!!
                // Keeps only hours and minutes, so "09:30:00" becomes "09:30".
                if (time.length > 5) time = time.substring(0, 5)

                // The full time is compared as a string, which orders zero-padded "HH:mm:ss"
                // values correctly. "12:00:00" itself takes the AM format and "12:00:01" takes the
                // PM format.
                if (data.appointmentTime!!.compareTo("12:00:00") > 0) {
                    holder.binding.tvTestTime.text = ResourceUtils.getString(R.string.my_test_time_pm_format,
                        time,
                        day.toString(),
                        monthList!![month - 1],
                        year.toString())
                } else {
                    holder.binding.tvTestTime.text = ResourceUtils.getString(R.string.my_test_time_am_format,
                        time,
                        day.toString(),
                        monthList!![month - 1],
                        year.toString())
                }
            }
        }
        // set up title and divider
        if (position > 0) {
            // The first row of each run of equal dates shows the header lTop. Later rows in the
            // run show only vDivider.
            val prev = list[position - 1].appointmentDate
            if (prev == appText) {
                holder.binding.lTop.visibility = View.GONE
                holder.binding.vDivider.visibility = View.VISIBLE
            } else {
                holder.binding.lTop.visibility = View.VISIBLE
                holder.binding.vDivider.visibility = View.GONE
            }
        } else {
            holder.binding.lTop.visibility = View.VISIBLE
            holder.binding.vDivider.visibility = View.GONE
        }
        // bottom padding
        if (position == itemCount - 1) {
            holder.binding.vBottom.visibility = View.VISIBLE
        } else {
            holder.binding.vBottom.visibility = View.GONE
        }
        //预约详情
        val assembly: StringBuilder = StringBuilder()
        val detail = data.housecallTestDetails
        if (detail != null) {
            // Test names are joined with commas and no spaces, so "A" and "B" give "A,B". No
            // details give an empty string.
            for (i in detail.indices) {
                assembly.append(detail[i].testName)
                if (i != detail.size - 1) assembly.append(",")
            }
        }
        searchText?.let {
            // 检索字符串
            if (!data.entityName.isNullOrEmpty()) {
                val entityName = data.entityName!!
                // indexOf is case-sensitive and finds only the first occurrence. The highlight
                // spans [index, index + length).
                val index = entityName.indexOf(it)
                if(index>=0){
                    val style = SpannableString(data.entityName)
                    val colorSpan =
                        ForegroundColorSpan(mContext.getColor(BR.color.color_text_6))
                    style.setSpan(colorSpan, index, index + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.tvFacility.text = style
                }else{
                    holder.binding.tvFacility.text = data.entityName
                }
            }else{
                holder.binding.tvFacility.text = data.entityName
            }


            if (assembly.toString().isNotEmpty()) {
                // The match is located in the joined test names, not in the formatted service
                // text.
                val index = assembly.toString().indexOf(it)
                if(index>=0){
                    val service = ResourceUtils.getString(R.string.my_service_format, assembly.toString())
                    val style = SpannableString(service)
                    val colorSpan =
                        ForegroundColorSpan(mContext.getColor(BR.color.color_text_6))
                    // the inserted value ends the formatted text, so the match is shifted by the prefix length
                    style.setSpan(colorSpan,service.length-assembly.length+index,service.length-assembly.length+index+it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.tvService.text = style
                }else{
                    holder.binding.tvService.text = ResourceUtils.getString(R.string.my_service_format, assembly.toString())
                }
            }else{
                holder.binding.tvService.text = ResourceUtils.getString(R.string.my_service_format, assembly.toString())
            }

            val patient = data.patientName
            if (!patient.isNullOrEmpty()) {
                val index = patient.indexOf(it)
                if(index>=0){
                    val patients = ResourceUtils.getString(R.string.my_patient_format, data.patientName)
                    val style = SpannableString(patients)
                    val colorSpan =
                        ForegroundColorSpan(mContext.getColor(BR.color.color_text_6))
                    // The name sits at the end of the formatted text, so the match is shifted by
                    // the prefix length. For example, text length 12, name length 3 and match at 1
                    // give a span from 10 to 11.
                    style.setSpan(colorSpan,patients.length-patient.length+index,patients.length-patient.length+index+it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.tvPatient.text = style
                }else{
                    holder.binding.tvPatient.text = ResourceUtils.getString(R.string.my_patient_format, data.patientName)
                }
            }else{
                holder.binding.tvPatient.text = ResourceUtils.getString(R.string.my_patient_format, data.patientName)
            }

            val doctorName = data.doctorName
            if (!doctorName.isNullOrEmpty()) {
                val index = doctorName.indexOf(it)
                if(index>=0){
                    val doctors = ResourceUtils.getString(R.string.my_doctor_format, data.doctorName)
                    val style = SpannableString(doctors)
                    val colorSpan =
                        ForegroundColorSpan(mContext.getColor(BR.color.color_text_6))
                    style.setSpan(colorSpan,doctors.length-doctorName.length+index,doctors.length-doctorName.length+index+it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.tvDoctor.text = style
                }else{
                    holder.binding.tvDoctor.text = ResourceUtils.getString(R.string.my_doctor_format, data.doctorName)
                }
            }else{
                holder.binding.tvDoctor.text = ResourceUtils.getString(R.string.my_doctor_format, data.doctorName)
            }

        } ?: run {
            holder.binding.tvFacility.text = data.entityName
            holder.binding.tvService.text = ResourceUtils.getString(R.string.my_service_format, assembly.toString())
            holder.binding.tvPatient.text = ResourceUtils.getString(R.string.my_patient_format, data.patientName)
            holder.binding.tvDoctor.text = ResourceUtils.getString(R.string.my_doctor_format, data.doctorName)
        }

        holder.binding.tvServiceMode.text = ResourceUtils.getString(R.string.my_service_mode_format, data.serverMode)
        // 预约费用
        val feeText = String.format(Locale.US, "%.2f", data.fee)
        val index: Int = feeText.indexOf(".")
        // The enlarged span is applied only when there are digits before the dot.
        if (index > 0) {
            val style = SpannableString(feeText)
            style.setSpan(AbsoluteSizeSpan(DensityUtil.dpToPx(16f)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvFee.text = style
        } else {
            holder.binding.tvFee.text = feeText
        }
        // entity image
        data.entityAvatar?.let {
            ImageLoader2.load(it, holder.binding.imgAvatar)
        }
        //预约状态
        if (data.isCancelled()) {
            holder.binding.imgStatus.setImageResource(R.mipmap.my_ic_cancel)
        } else {
            holder.binding.imgStatus.setImageResource(R.mipmap.my_ic_confirm)
        }

        // Stores the position that onClick later uses to look up the bean in list.
        holder.binding.rlContent.tag = position
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(v: View?) {
        // The tag is an Int that onBindViewHolder wrote on rl_content.
        val index = v?.tag as Int
        if (v.id == R.id.rl_content) {
            val bean = list[index]
            listener?.onItemClick(index, bean)
        }
    }

    interface OnAppointmentListAdapterListener {
        /**
         * 点击item
         */
        fun onItemClick(position: Int, bean: AppointmentsBean)
    }
}
