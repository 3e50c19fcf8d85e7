/*
 * Binds a list of doctors to cards in a RecyclerView, one row per doctor with no footer, from a
 * list that setViewData replaces as a whole. Each card shows a photo, a name, and an optional
 * experience and speciality. A tap on a card navigates through MNavigator to a fixed screen path,
 * passing only a title string in a Bundle.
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
import doh.health.baselib.R.mipmap
import doh.health.baselib.beans.BkDoctorBean
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView
import doh.health.bookingmodule.R
import locale.LayoutDirectionUtil
import utils.ImageLoader2

/**
 * viewAllTopDoctors页列表适配器
 */
class BookingViewAllTopDoctorsAdapter constructor(private val mContext: Context) : RecyclerView.Adapter<BookingViewAllTopDoctorsAdapter.LabTestListViewHolder>() {

    /**
     * Null until setViewData runs. getItemCount returns 0 for null, so the `!!` in
     * onBindViewHolder is only reached once this is set.
     */
    private var doctors: List<BkDoctorBean>? = null

    override fun getItemCount(): Int {
        // Returns the list size, or 0 for a null or empty list.
        return doctors?.run {
            if (isNotEmpty()) {
                return size
            } else {
                return 0
            }
        } ?: 0
    }

    override fun onBindViewHolder(holder: LabTestListViewHolder, position: Int) {
        val bean = doctors!![position]
        ImageLoader2.load(mipmap.ic_doctor_default, holder.doctorPhoto, bean.doctorAvataUrl)
        holder.doctorName.text = bean.doctorName
        // Experience and speciality are hidden when null or empty. Both branches set visibility
        // because holders are recycled.
        if (!bean.experience.isNullOrEmpty()) {
            holder.experience.visibility = View.VISIBLE
            holder.experience.text = bean.experience
        } else {
            holder.experience.visibility = View.GONE
        }

        if (!bean.speciality.isNullOrEmpty()) {
            holder.doctorDes.visibility = View.VISIBLE
            holder.doctorDes.text = bean.speciality
        } else {
            holder.doctorDes.visibility = View.GONE
        }

        // Only the name and speciality get an explicit text direction. The experience text keeps
        // whatever its layout sets.
        if (LayoutDirectionUtil.isRtl()) {
            holder.doctorName.textDirection = View.TEXT_DIRECTION_RTL;
            holder.doctorDes.textDirection = View.TEXT_DIRECTION_RTL;
        } else {
            holder.doctorName.textDirection = View.TEXT_DIRECTION_LTR;
            holder.doctorDes.textDirection = View.TEXT_DIRECTION_LTR;
        }

        // The handler does not read the bean, so every card opens the same screen with the same
        // title.
        holder.rootView.setOnClickListener {
            // Inside apply, `this` is the Bundle, which is then passed to setBundle.
            Bundle().apply {
                putString("keyComingSoonTitle", mContext.getString(R.string.bk_location_doctor_details))
                MNavigator.FragmentBuilder(mContext)
                    .setBundle(this)
                    .setScreenPath("al://app/base/ComingSoonFragment")
                    .build().go()
            }
        }
    }

    //获得正常的视图ViewHolder
    class LabTestListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val doctorDes: TextView = itemView.findViewById(R.id.tv_doctor_des)
        val experience: TextView = itemView.findViewById(R.id.tv_doctor_experience)
        val rootView: View = itemView.findViewById(R.id.bk_cl_doctor_root)
        val doctorPhoto: RoundCornerImageView = itemView.findViewById(R.id.iv_doctor_photo)
        val doctorName: TextView = itemView.findViewById(R.id.tv_doctor_name)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabTestListViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.bk_item_view_all_top_doctors, parent, false)
        return LabTestListViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(beans: List<BkDoctorBean>?) {
        this.doctors = beans
        notifyDataSetChanged()
    }
}
