/*
 * Lists vaccine entries by name, with a status image shown only when the entry's status flag is
 * true. setData_ supplies the list, getItemCount counts it, and onBindViewHolder reads it per
 * position into the two views the holder finds at inflation.
 */
package doh.health.mymodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import doh.health.baselib.beans.VaccinesBean
import doh.health.mymodule.R

class RecommendVaccineAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<RecommendVaccineAdapter.RecommendVaccineViewHolder>() {

    private var data: List<VaccinesBean>? = null

    override fun onBindViewHolder(holder: RecommendVaccineViewHolder, position: Int) {
        if (data?.isNotEmpty() == true) {
            if (data!![position] != null) {
                // A null name leaves whatever text this recycled row showed for its previous
                // entry.
                if (data!![position].name != null) {
                    holder.name.text = data!![position].name.get()
                }
                // GONE rather than INVISIBLE, so a hidden image takes no space in the row.
                holder.status.visibility = if (data!![position].status) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendVaccineViewHolder {
        return RecommendVaccineViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.layout_pass_content_recommend_vaccines_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Only swaps the list without notifying the adapter, so a caller that needs the rows redrawn
     * must call a notify method itself.
     */
    fun setData_(data: List<VaccinesBean>?) {
        this.data = data
    }

    class RecommendVaccineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: AppCompatTextView = itemView.findViewById(R.id.tv_recommend_vaccine_name)
        val status: AppCompatImageView = itemView.findViewById(R.id.iv_recommend_vaccine_status)
    }
}
