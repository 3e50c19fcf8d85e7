/*
 * Keeps the chosen time and doctor in selectTime and selectDoctor and syncs three lists through
 * them. Picking on the time strip refilters the horizontal doctor strip to doctors with that slot.
 * Picking in that strip updates the vertical list. Picking a doctor's time in the vertical list
 * moves both the time strip and the doctor strip to match. setupLists must be called before use to
 * wire layout managers, adapters and listeners, and the caller fills doctors. Confirm calls the
 * callback only when both a time and a doctor are set, and then dismisses.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.DoctorDialogCallback
import doh.health.baselib.beans.DoctorSlotBean
import doh.health.bookingmodule.R
import doh.health.bookingmodule.ui.adapter.DoctorHorListAdapter
import doh.health.bookingmodule.ui.adapter.DoctorVerListAdapter
import doh.health.bookingmodule.ui.adapter.TimeSelectAdapter

/**
 * The doctors and times of one day: a time strip with the doctors free at the chosen time, and
 * every doctor with all of his times. Confirm hands the chosen time and doctor to the callback.
 */
class DoctorSlotDialog(context: Context) {
    class Binding(val root: View) {
        val dateText: TextView = root.findViewById(R.id.tv_slot_date)
        val timeList: RecyclerView = root.findViewById(R.id.rv_slot_time)
        val doctorHorList: RecyclerView = root.findViewById(R.id.rv_slot_doctor_hor)
        val doctorVerList: RecyclerView = root.findViewById(R.id.rv_slot_doctor_ver)
        val confirm: TextView = root.findViewById(R.id.tv_slot_confirm)
    }

    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.bk_dialog_doctor_slot, null))
    /**
     * Every doctor of the day. horizontalDoctorList filters this list, so it needs filling before
     * times are picked.
     */
    val doctors: MutableList<DoctorSlotBean> = mutableListOf()
    val timeAdapter = TimeSelectAdapter(context)
    val doctorHorListAdapter = DoctorHorListAdapter(context)
    val doctorVerListAdapter = DoctorVerListAdapter(context)
    var selectTime: String? = null
    var selectDoctor: DoctorSlotBean? = null
    var callback: DoctorDialogCallback? = null
    var dialog: Dialog? = Dialog(context).also { it.setContentView(binding.root) }

    /** The doctors with a slot at the chosen time. */
    fun horizontalDoctorList(): List<DoctorSlotBean> =
        doctors.filter { it.slots?.contains(selectTime) == true }

    fun setupLists() {
        val context = binding.root.context
        binding.timeList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.timeList.adapter = timeAdapter
        binding.doctorHorList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.doctorHorList.adapter = doctorHorListAdapter
        binding.doctorVerList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.doctorVerList.adapter = doctorVerListAdapter

        // When a time is picked on the strip, the doctor strip is rebuilt for it. Whatever doctor
        // the adapter then reports selected becomes selectDoctor, and both values go to the
        // vertical list.
        timeAdapter.setListener(object : TimeSelectAdapter.OnTestSampleAdapterListener {
            override fun onItemSelected(position: Int, bean: String) {
                selectTime = bean
                doctorHorListAdapter.setItemList(horizontalDoctorList(), true)
                selectDoctor = doctorHorListAdapter.getSelectDoctor()
                doctorVerListAdapter.setSelectTime(selectTime)
                doctorVerListAdapter.setSelectDoctor(selectDoctor)
            }
        })
        // A doctor picked on the strip keeps selectTime and only changes the doctor shown as
        // selected below.
        doctorHorListAdapter.setListener(object : DoctorHorListAdapter.OnDoctorHorListAdapterListener {
            override fun onItemSelected(position: Int, bean: DoctorSlotBean) {
                selectDoctor = bean
                doctorVerListAdapter.setSelectDoctor(bean)
            }
        })
        // A time picked under a doctor sets both selections at once. The doctor strip is
        // refiltered for the new time before that doctor is marked in it.
        doctorVerListAdapter.setListener(object : DoctorVerListAdapter.OnDoctorVerListAdapterListener {
            override fun onItemSelected(position: Int, bean: DoctorSlotBean, time: String) {
                selectTime = time
                selectDoctor = bean
                timeAdapter.setSelectTime(time)
                doctorHorListAdapter.setItemList(horizontalDoctorList(), false)
                doctorHorListAdapter.setSelectDoctor(bean)
            }
        })
        binding.confirm.setOnClickListener {
            val time = selectTime
            val doctor = selectDoctor
            // Copying to locals lets the null checks smart-cast. With either value unset the
            // button does nothing and the dialog stays open.
            if (time != null && doctor != null) {
                callback?.onSelected(time, doctor)
                dialog?.dismiss()
            }
        }
    }
}
