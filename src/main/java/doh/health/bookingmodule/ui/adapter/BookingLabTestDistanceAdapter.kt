/*
 * Shows a fixed row of distance filter items: an image item first, then the 1, 5 and 10 km labels
 * loaded from resources at construction. Tapping a label stores its adapter position as the single
 * selection. The list is then redrawn so only that label shows as selected.
 */
package doh.health.bookingmodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import doh.health.bookingmodule.R

class BookingLabTestDistanceAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<BookingLabTestDistanceAdapter.LabTestDistanceViewHolder>() {

    private var distanceCon = mutableListOf<String>()
    /**
     * Adapter position of the selected label, or -1 for none. Position 0 is never set because the
     * image item gets no click listener.
     */
    private var currSelectPos = -1

    init {
        var str = mContext.getString(R.string.bk_location_distance_1_km)
        distanceCon.add(str)
        str = mContext.getString(R.string.bk_location_distance_5_km)
        distanceCon.add(str)
        str = mContext.getString(R.string.bk_location_distance_10_km)
        distanceCon.add(str)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: LabTestDistanceViewHolder, position: Int) {
        if(position == 0){
            holder.distanceDes.setBackgroundResource(R.mipmap.bk_ic_lab_test_home_service)
            holder.distanceDes.text = ""
        }else{
            holder.distanceDes.setBackgroundResource(R.drawable.bk_bg_location_distance_item_selector)
            // Labels sit one position after the image item, so position 1 shows distanceCon[0].
            holder.distanceDes.text = distanceCon[position-1]
            holder.distanceDes.isSelected = position == currSelectPos
            holder.distanceDes.setOnClickListener {
                currSelectPos = position
                this.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabTestDistanceViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(
                R.layout.bk_item_lab_test_distance,
                parent,
                false
            )
        return LabTestDistanceViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // One extra for the leading image item.
        return distanceCon.size + 1
    }

    class LabTestDistanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val distanceDes: TextView = itemView.findViewById(R.id.tv_distance_des)
    }
}
