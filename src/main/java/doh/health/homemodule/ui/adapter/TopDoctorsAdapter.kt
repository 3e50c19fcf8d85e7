/*
 * Feeds a RecyclerView with at most ten doctors, and each row shows a photo and a name.
 * setViewData trims the incoming list, stores it and triggers a full rebind. getItemCount and
 * onBindViewHolder both read that stored list, so no rows appear until setViewData has been given
 * a non-empty list. Tapping any row opens the same coming-soon screen, titled with the top-doctor
 * string, and no doctor-specific page is opened.
 */
package doh.health.homemodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellaria.framework.app.manage.MNavigator

import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.BkDoctorBean
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView
import doh.health.homemodule.R

import utils.ImageLoader2

class TopDoctorsAdapter(private val mContext: Context): RecyclerView.Adapter<TopDoctorsAdapter.TopDoctorsViewHolder>() {

    // most doctors shown in the list
    private val maxNum = 10

    /**
     * Trimmed list from the last setViewData call, or null when that call got a null or empty
     * list; since it is a subList, it reads through to the caller's list.
     */
    private var topDoctors: List<BkDoctorBean>? = null


    class TopDoctorsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.bk_cl_doctor_root)
        val doctorPhoto: RoundCornerImageView = itemView.findViewById(R.id.iv_doctor_photo)
        val doctorName: TextView = itemView.findViewById(R.id.tv_doctor_name)
    }

    override fun onBindViewHolder(holder: TopDoctorsViewHolder, position: Int) {
        // The non-null assertion holds because getItemCount returns 0 while topDoctors is null, so
        // no position is ever bound then.
        topDoctors!![position].let { bean ->
            ImageLoader2.load(
                BaseR.mipmap.ic_doctor_default,
                holder.doctorPhoto,
                bean.doctorAvataUrl
            )
            holder.doctorName.text = bean.doctorName
            // The click does not use bean, so every row navigates to ComingSoonFragment with only
            // the localized top-doctor title under keyComingSoonTitle.
            holder.rootView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString(
                    "keyComingSoonTitle", mContext.getString(BaseR.string.top_doctor))
                MNavigator.FragmentBuilder(mContext)
                    .setBundle(bundle)
                    .setScreenPath("al://app/base/ComingSoonFragment")
                    .build()
                    .go()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopDoctorsViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.item_top_doctors, parent, false)
        return TopDoctorsViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(beans: List<BkDoctorBean>?) {
        if (!beans.isNullOrEmpty()) {
             // Example: 15 beans give subList(0, 10), and 4 beans give subList(0, 4); maxNum caps
             // the count and never pads it.
             topDoctors = beans.subList(0, maxNum.coerceAtMost(beans.size))
        } else {
            topDoctors = null
        }
         // A full refresh is used because the list size can change on every call.
         notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        // Returns 0 for both null and empty, matching the null stored by setViewData.
        return if (topDoctors != null && topDoctors!!.isNotEmpty()) topDoctors!!.size else 0
    }

}
