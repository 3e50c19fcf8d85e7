/*
 * Lists FeedbackSubBean questions, each showing its title and either the comma-joined names of its
 * chosen options or a placeholder, and opens a selection dialog when a row is tapped. The dialog
 * hands the bean's options to a SelectItemAdapter and edits the bean's selectList in place as
 * options are toggled. The beans in data are therefore the state shared between row display and
 * dialog. Pressing done dismisses the dialog, redraws all rows from the edited beans and posts the
 * whole data list on LiveEventBus under EVENT_HEALTH_INFORMATION_DONE_STATUS_CHANGE.
 */
package doh.health.mymodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import doh.health.baselib.R.color
import doh.health.baselib.beans.FeedbackSubBean
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.mymodule.R
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener

class HealthInfoSubAdapter(
    private val mContext: Activity
) : RecyclerView.Adapter<HealthInfoSubAdapter.SelectItemHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    private var data: MutableList<FeedbackSubBean>? = null

    /**
     * Replaces the list by reference and redraws every row; the dialog later mutates beans inside
     * this same list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<FeedbackSubBean>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.fragment_my_health_info_sub_item, parent, false)
        return SelectItemHolder(view)
    }

    override fun onBindViewHolder(holder: SelectItemHolder, @SuppressLint("RecyclerView") position: Int) {
        this.data?.let {
            if (it.isNotEmpty()) {
                if (it[position] != null) {
                    val feedbackBean = it[position]
                    holder.t_health_info_sub_title.setText(feedbackBean.title)
                    // Chosen options take precedence over the placeholder: a non-empty selectList
                    // with names A, B and C shows "A,B,C" in color_text_1, otherwise the
                    // placeholder text is shown in color_text_5.
                    feedbackBean.selectList?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        val stringBuilder = StringBuilder()
                        var index = 0
                        while (index < list.size) {
                            stringBuilder.append(list[index].name)
                            if (index < list.size - 1) stringBuilder.append(",")
                            index ++
                        }
                        holder.t_health_info_sub_cate.text = stringBuilder.toString()
                        holder.t_health_info_sub_cate.setTextColor(
                            ContextCompat.getColor(
                                mContext, color.color_text_1))
                    } ?: feedbackBean.placeholder?.let {
                        holder.t_health_info_sub_cate.text = it
                        holder.t_health_info_sub_cate.setTextColor(
                            ContextCompat.getColor(mContext, color.color_text_5)) }
                    holder.l_health_info_sub_1.setOnClickListener {
                        // Single choice is the default: selected equal to "single", or to any
                        // value other than "multiple" including null, gives true, and only
                        // "multiple" gives false.
                        val click = TextUtils.equals(feedbackBean.selected, "single") || !TextUtils.equals(feedbackBean.selected, "multiple")
                        showChooseDialog(holder, feedbackBean, click)
                    }
                }
            }
        }
    }

    class SelectItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val t_health_info_sub_title: AppCompatTextView = itemView.findViewById(R.id.t_health_info_sub_title)
        val l_health_info_sub_1: ConstraintLayout = itemView.findViewById(R.id.l_health_info_sub_1)
        val i_health_info_sub_cate: AppCompatImageView = itemView.findViewById(R.id.i_health_info_sub_cate)
        val t_health_info_sub_cate: AppCompatTextView = itemView.findViewById(R.id.t_health_info_sub_cate)
        val l_health_info_sub_cate_1: LinearLayout = itemView.findViewById(R.id.l_health_info_sub_cate_1)
    }

    override fun getItemCount(): Int {
        return this.data?.size ?: 0
    }


    /**
     * Replaced with a new adapter each time a dialog opens, so it refers to the list of the most
     * recently shown dialog.
     */
    private var selectItemAdapter: SelectItemAdapter? = null

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    fun showChooseDialog(holder: SelectItemHolder, feedbackBean: FeedbackSubBean?, isSingle: Boolean) {
        val chooseVaccinateDialog = ALCommonDialog(mContext)
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_vaccination_information, null)
        chooseVaccinateDialog.setContentView(view)
        val tv_title = view.findViewById<AppCompatTextView>(R.id.tv_title)
        tv_title.text = holder.t_health_info_sub_title.text
        val tv_done = view.findViewById<AppCompatTextView>(R.id.tv_done)
        // The redraw comes before the post so rows show the new selections; the posted list is the
        // same data list whose beans were edited.
        tv_done.setOnClickListener {
            //dialog
            chooseVaccinateDialog.dismiss()
            //refresh
            notifyDataSetChanged()
            //notify
            LiveEventBus.get<MutableList<FeedbackSubBean>>("EVENT_HEALTH_INFORMATION_DONE_STATUS_CHANGE").post(data)
        }
        // Done is enabled only while at least one option is selected, and this is checked again
        // after every toggle below.
        tv_done.isEnabled = !(feedbackBean?.selectList.isNullOrEmpty())
        val rv_list = view.findViewById<RecyclerView>(R.id.rv_list)
        rv_list.layoutManager = LinearLayoutManager(mContext)
        selectItemAdapter = SelectItemAdapter(mContext)
        selectItemAdapter?.setData(feedbackBean?.list, isSingle)
        rv_list.adapter = selectItemAdapter

        selectItemAdapter?.onSubItemClickListener = (object : SelectItemAdapter.OnItemClickListener {
            override fun clickItem(view: View, position: Int, selected: Boolean) {
                // Position indexes the bean's list, which is the same list handed to
                // SelectItemAdapter.
                val selectCate = feedbackBean?.list?.get(position)
                if (selectCate != null) {
                    if (isSingle) {
                        // Clearing first keeps at most one entry in single mode; deselecting the
                        // only choice leaves the selection empty.
                        feedbackBean?.selectList?.clear()
                        if (selected) {
                            feedbackBean?.selectList?.let {
                                it.add(selectCate)
                            }
                        }
                    } else {
                        // In multiple mode each toggle adds or removes just that option; if
                        // selectList is null nothing is recorded and done stays disabled.
                        if (selected) {
                            feedbackBean?.selectList?.let {
                                it.add(selectCate)
                            }
                        } else {
                            feedbackBean?.selectList?.let {
                                it.remove(selectCate)
                            }
                        }
                    }
                }
                tv_done.isEnabled = !(feedbackBean?.selectList.isNullOrEmpty())
            }
        })

        view.findViewById<AppCompatImageView>(doh.health.baselib.R.id.iv_close_dialog).let {
            // A one-element array lets the touch lambda keep the press y value between events.
            val yArr = FloatArray(1)
            // a downward swipe that ends on the close button dismisses the dialog
            it.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    0 -> yArr[0] = motionEvent.y
                    1 -> {
                        if (motionEvent.y - yArr[0] > 0.0f) {
                            chooseVaccinateDialog.dismiss()
                            return@setOnTouchListener true
                        }
                    }
                }
                // Returning false for other events, or for a release not below the press point,
                // lets the click listener below still dismiss on a plain tap.
                false
            }
            it.setOnClickListener { chooseVaccinateDialog.dismiss() }
        }
        chooseVaccinateDialog.show()
    }

}
