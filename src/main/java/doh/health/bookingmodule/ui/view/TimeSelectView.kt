/*
 * Shows time strings in a three-column grid where at most one entry is highlighted. TimeSelectView
 * only builds the grid and forwards setItemList, setListener and setSelectTime to its TimeAdapter.
 * The adapter keeps the strings and the selected index, and each clicked cell reports its own
 * position through its tag. A click updates the index, notifies the listener with the full time
 * string, then redraws every cell.
 */
package doh.health.bookingmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemViewTimeBinding

import utils.DensityUtil

@SuppressLint("ViewConstructor")
class TimeSelectView : RecyclerView {
    constructor(context: Context) : super(context) { initView(context, null) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView(context, attrs) }

    public interface OnTimeSelectViewListener {
        fun onItemSelected(view: TimeSelectView, position: Int, bean: String)
    }

    /**
     * Holds the owning TimeSelectView so that listener callbacks can say which view fired.
     */
    class TimeAdapter(private val mContext: Context, private val view: TimeSelectView)
        : Adapter<TimeAdapter.ViewHolder>(), View.OnClickListener {
        private var listener: OnTimeSelectViewListener? = null
        private val list : MutableList<String> = mutableListOf()
        /**
         * -1 means nothing is selected; any other value is an index into list.
         */
        private var selectPosition = -1

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = BkItemViewTimeBinding.bind(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.bk_item_view_time, parent, false)
            val holder = ViewHolder(view)
            // One click listener, the adapter itself, serves all cells; the position comes from
            // the tag set when the cell is bound.
            holder.binding.tvTime.setOnClickListener(this)
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            // Only the first five characters are shown, so "09:30:00" appears as "09:30", while
            // the listener still gets the full string.
            val displayTime = if (item.length > 5) {
                item.substring(0, 5)
            } else {
                item
            }
            holder.binding.tvTime.text = displayTime
            holder.binding.tvTime.isSelected = selectPosition == position
            holder.binding.tvTime.tag = position
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onClick(v: View?) {
            // Casts the tag written in onBindViewHolder, so this only works for views bound by
            // this adapter.
            val p = v?.tag as Int
            when (v.id) {
                R.id.tv_time -> {
                    val bean = list[p]
                    selectPosition = p
                    listener?.onItemSelected(view, p, bean)
                    // A full refresh clears the old highlight and sets the new one in a single
                    // pass.
                    notifyDataSetChanged()
                }
            }
        }

        fun setItemList(itemList: List<String>?) {
            list.clear()
            if (itemList != null) {
                list.addAll(itemList)
            }
            notifyDataSetChanged()
        }

        fun setListener(listener: OnTimeSelectViewListener?) {
            this.listener = listener
        }

        fun setSelectTime(time: String?) {
            if (time == null) {
                selectPosition = -1
                notifyDataSetChanged()
                return
            }

            // The match is against the full stored string, so "09:30" does not find "09:30:00"; no
            // match gives -1 and nothing is highlighted.
            selectPosition = list.indexOf(time)
            notifyDataSetChanged()
        }
    }

    private lateinit var timeAdapter: TimeAdapter

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Uses three columns. The decoration's spacing values are converted from dp to pixels for
        // the screen density.
        val layoutManager = GridLayoutManager(context, 3)
        val spaceDecoration = MyItemDecoration(DensityUtil.dpToPx(6f), 0, DensityUtil.dpToPx(6f), 0, 3)
        this.addItemDecoration(spaceDecoration)
        this.layoutManager = layoutManager
        timeAdapter = TimeAdapter(context, this)
        this.adapter = timeAdapter
    }

    fun setItemList(itemList: List<String>?) {
        timeAdapter.setItemList(itemList)
    }

    fun setListener(listener: OnTimeSelectViewListener?) {
        timeAdapter.setListener(listener)
    }

    fun setSelectTime(time: String?) {
        timeAdapter.setSelectTime(time)
    }
}
