/*
 * Shows location search results in a list: setViewData clears the rows and builds a
 * LocationAddressSearchBean for each CommonMapData. Each bean gets its straight-line distance from
 * the location read when the adapter was built, and the rows are sorted nearest first before the
 * keyword is stored and the list redrawn. Binding highlights the keyword's characters in each
 * title and prints the distance in metres or kilometres. A row click turns the bean back into a
 * CommonMapData for the listener.
 */
package doh.health.bookingmodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R.color
import doh.health.baselib.beans.CommonMapData
import doh.health.bookingmodule.R
import doh.health.bookingmodule.ui.beans.LocationAddressSearchBean
import utils.LastKnownLocation

class BookingLabLocationAddressSearchAdapter(
    private val mContext: Context,
    private val mOnItemClickListener: OnItemClickListener?,
) : RecyclerView.Adapter<BookingLabLocationAddressSearchAdapter.AddressManagementListViewHolder>() {

    /**
     * Keyword used by title highlighting; null or empty leaves every title plain.
     */
    private var currKeyWord: String? = null

    var data: MutableList<LocationAddressSearchBean> = mutableListOf()
    /**
     * Read once when the adapter is created, so distances never reflect later location changes.
     */
    private var currLocation: Location? =
        LastKnownLocation.get()

    override fun onBindViewHolder(holder: AddressManagementListViewHolder, position: Int) {
        val searchBean = data[position]
        setForeignColorByKeyword(holder.addressTitle,searchBean.locationName)
        // Below 1000 the distance shows in whole metres. From 1000 up it shows kilometres with one
        // decimal, truncated by integer division: 1234 becomes 12340 / 1000 = 12, then 12 / 10f =
        // 1.2, giving "1.2km".
        if (searchBean.distance >= 1000) {
            val less = searchBean.distance * 10 / 1000 / 10f
            holder.addressDistance.text = "${less}km"
        } else {
            holder.addressDistance.text = "${searchBean.distance}m"
        }
        // With a null listener the click does nothing.
        holder.rootView.setOnClickListener {
            mOnItemClickListener?.onItemClick(convertSearchToMapBean(searchBean))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddressManagementListViewHolder {
        val itemView =
            LayoutInflater.from(mContext)
                .inflate(R.layout.bk_item_location_address_search, parent, false)
        return AddressManagementListViewHolder(itemView)
    }

    private fun convertMapToSearchBean(list: List<CommonMapData>?): List<LocationAddressSearchBean> {
        // Null or empty input leaves data as it is, and setViewData has already cleared it, so the
        // list ends empty. The returned list is the shared data field itself.
        if (list.isNullOrEmpty()) return data
        list.forEach { mapData ->
            val bean = LocationAddressSearchBean()
            bean.lat = mapData.latitude
            bean.lng = mapData.longitude
            bean.locationName = mapData.locationName
            bean.locationAddress = mapData.address
            // Distance is computed only when a location is known and neither of its coordinates is
            // exactly 0.0; otherwise the bean keeps its default distance.
            if (currLocation != null && currLocation!!.latitude != 0.0 && currLocation!!.longitude != 0.0) {
                // 计算当前位置与该地点之间的距离(米)
                val location1 = Location("point A")
                val location2 = Location("point B")
                location1.latitude = currLocation!!.latitude
                location1.longitude = currLocation!!.longitude
                location2.latitude = mapData.latitude
                location2.longitude = mapData.longitude
                bean.distance = location1.distanceTo(location2).toDouble().toLong()
            }

            data.add(bean)
        }
        // Nearest first; sortBy is stable, so equal distances keep their input order.
        data.sortBy {
            it.distance
        }
        return data
    }

    private fun convertSearchToMapBean(data: LocationAddressSearchBean): CommonMapData {
        return CommonMapData(data.lat,data.lng,data.locationName, data.locationAddress)
    }

    /**
     * 按关键字高亮显示搜索结果,不区分大小写
     */
    private fun setForeignColorByKeyword(textView: TextView, content: String?) {
        if (currKeyWord.isNullOrEmpty() || content.isNullOrEmpty()) {
            textView.text = content
            return
        }
        val lengthA = content.length
        val foreignPositions = ArrayList<Int>()
        var startIndex = 0
        // Each keyword character is matched, ignoring case, at its first occurrence at or after
        // the previous match, so matches come in order but need not be adjacent. A character with
        // no match is skipped and startIndex does not move. For keyword "abc" and content "A-B-x",
        // 'a' hits 0, 'b' hits 2 and 'c' finds nothing, so indices 0 and 2 are highlighted.
        for (keyword in currKeyWord!!) {
            for (j in startIndex until lengthA) {
                if (content[j].lowercaseChar() == keyword.lowercaseChar()) {
                    // 记录匹配位置
                    foreignPositions.add(j)
                    // 移动到下一个索引
                    startIndex = (j + 1).coerceAtMost(lengthA)
                    break
                }
            }
        }
        if (foreignPositions.isEmpty()) {
            textView.text = content
            return
        }
        val sb = SpannableString(content)
        foreignPositions.forEach {
            // Each matched index gets its own one-character color span.
            sb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        color.color_text_6
                    )
                ),
                it, it + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = sb
    }

    override fun getItemCount(): Int {
        return if (data.isNullOrEmpty()) 0 else data.size
    }

    interface OnItemClickListener {
        fun onItemClick(mapData: CommonMapData)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(keyWord: String?, list: List<CommonMapData>?) {
        data.clear()
        convertMapToSearchBean(list)
        // The keyword must be stored before notifyDataSetChanged so that rebound rows highlight
        // with the new keyword.
        currKeyWord = keyWord
        notifyDataSetChanged()
    }

    class AddressManagementListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.cl_location_root)
        val addressTitle: TextView = itemView.findViewById(R.id.bk_tv_location_address_title)
        val addressDistance: TextView = itemView.findViewById(R.id.bk_tv_location_address_distance)
    }
}
