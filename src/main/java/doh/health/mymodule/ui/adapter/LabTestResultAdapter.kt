/*
 * Shows a list of lab test result entries in a RecyclerView, one inflated row per entry. setData
 * stores the list and triggers a full redraw, and getItemCount sizes the list from it.
 * onCreateViewHolder inflates a row whose views the holder looks up once, and onBindViewHolder
 * copies one entry's fields into those views and attaches the click callback. A null list counts
 * as zero rows, and a null entry leaves its recycled row's views unchanged.
 */
package doh.health.mymodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import doh.health.mymodule.R
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener
import doh.health.mymodule.ui.beans.LabTestResultBean

import utils.ImageLoader2

class LabTestResultAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<LabTestResultAdapter.LabTestResultViewHolder>() {

    private var data: List<LabTestResultBean?>? = null
    var onItemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: LabTestResultViewHolder, position: Int) {
        if (data?.isNotEmpty() == true) {
            if (data!![position] != null) {
                // Inside the click lambda below, `it` is the clicked row view, not the entry, and
                // the position passed on is the one captured at bind time.
                data?.get(position).let {
                    ImageLoader2.load(it?.avator, holder.avator)
                    // The count goes through a string template, so a null count appears as the
                    // text "null".
                    holder.count.text = ("${it?.count}")
                    holder.dec.text = it?.dec
                    holder.date.text = it?.date
                    holder.name.text = it?.name
                    holder.patient.text = it?.patient
                    holder.service.text = it?.service
                    holder.itemView.setOnClickListener {
                        onItemClickListener?.clickItem(it, position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabTestResultViewHolder {
        return LabTestResultViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.layout_lab_test_result_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Replaces the whole list and redraws every row, since no finer change information is given.
     */
    fun setData(data: List<LabTestResultBean?>?) {
        this.data = data
        notifyDataSetChanged()
    }

    class LabTestResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: AppCompatTextView = itemView.findViewById(R.id.t_nickname)
        val status: AppCompatImageView = itemView.findViewById(R.id.i_status)
        val date: AppCompatTextView = itemView.findViewById(R.id.t_date)
        val avator: AppCompatImageView = itemView.findViewById(R.id.i_avator)
        val count: AppCompatTextView = itemView.findViewById(R.id.t_card_content_count)
        val patient: AppCompatTextView = itemView.findViewById(R.id.t_patient)
        val service: AppCompatTextView = itemView.findViewById(R.id.t_service)
        val dec: AppCompatTextView = itemView.findViewById(R.id.t_dec)
    }
}
