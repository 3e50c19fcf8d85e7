/*
 * Shows at most ten doctors as cards in a RecyclerView, each with a photo, name, speciality and
 * optional experience line. setViewData trims the incoming list and redraws everything;
 * RecyclerView then calls onCreateViewHolder to inflate a card and onBindViewHolder to fill it
 * from the doctor at that position. Every card's click opens the same coming-soon screen, titled
 * with a doctor-details string.
 */
package doh.health.bookingmodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellaria.framework.app.manage.MNavigator
import doh.health.baselib.beans.BkDoctorBean
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView
import doh.health.bookingmodule.R
import locale.LayoutDirectionUtil
import utils.ImageLoader2

class BookingTopDoctorsAdapter(private val mContext: Context):
    RecyclerView.Adapter<BookingTopDoctorsAdapter.TopDoctorsViewHolder>() {

    /**
     * Null whenever the last setViewData call got null or an empty list; getItemCount then returns
     * 0, so no bind runs and the !! in onBindViewHolder is never reached.
     */
    private var topDoctors:List<BkDoctorBean>? = null
    private val maxNum = 10

    class TopDoctorsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val subTitle: TextView = itemView.findViewById(R.id.tv_doctor_des)
        val experience: TextView = itemView.findViewById(R.id.tv_doctor_experience)
        val rootView = itemView.findViewById<View>(R.id.bk_cl_doctor_root)
        val doctorPhoto = itemView.findViewById<RoundCornerImageView>(R.id.iv_doctor_photo)
        val doctorName = itemView.findViewById<TextView>(R.id.tv_doctor_name)
    }

    override fun onBindViewHolder(holder: TopDoctorsViewHolder, position: Int) {
        val doctorBean = topDoctors!![position]

        ImageLoader2.loadImage(
            doh.health.baselib.R.mipmap.ic_doctor_default, holder.doctorPhoto, doctorBean.doctorAvataUrl
        )
        holder.doctorName.text = doctorBean.doctorName

        // Both branches set the direction, because recycled holders keep whatever direction an
        // earlier bind left on them.
        val isRtl = LayoutDirectionUtil.isRtl()
        if(isRtl){
            holder.doctorName.textDirection = View.TEXT_DIRECTION_RTL
            holder.subTitle.textDirection = View.TEXT_DIRECTION_RTL
        }else{
            holder.doctorName.textDirection = View.TEXT_DIRECTION_LTR
            holder.subTitle.textDirection = View.TEXT_DIRECTION_LTR
        }

        // A null or empty experience hides the view entirely, so no blank line is left in the
        // card.
        if(doctorBean.experience.isNullOrEmpty().not()){
            holder.experience.visibility = View.VISIBLE
            holder.experience.text = doctorBean.experience
        }else{
            holder.experience.visibility = View.GONE
        }

        holder.subTitle.text = doctorBean.speciality

        // The listener ignores the position, so every doctor card leads to the same screen.
        holder.rootView.setOnClickListener {
            onDoctorRootClick()
        }
    }


    /**
     * Passes only a title string under "keyComingSoonTitle" to the target screen; no doctor data
     * travels with the navigation.
     */
    private fun onDoctorRootClick() {
        val bundle = Bundle()
        bundle.putString(
            "keyComingSoonTitle", mContext.getString(R.string.bk_location_doctor_details)
        )
        MNavigator.FragmentBuilder(mContext).setBundle(bundle).setScreenPath("al://app/base/ComingSoonFragment").build().go()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopDoctorsViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.bk_item_top_doctors, parent, false)
        return TopDoctorsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if(!topDoctors.isNullOrEmpty()){
            topDoctors!!.size
        }else{
            0
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(datas: List<BkDoctorBean>?) {
        topDoctors = if (!datas.isNullOrEmpty()) {
            // Keeps the first maxNum entries: 15 doctors give entries 0 to 9, while 4 doctors give
            // all 4.
            datas.subList(0, minOf(maxNum, datas.size))
        } else {
            null
        }
        notifyDataSetChanged()
    }
}
