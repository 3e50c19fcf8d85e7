/*
 * Lists search-history strings as rows and handles taps on them. Tapping a row moves that term to
 * the front of the host activity's history list and hands it back as the search result. Tapping a
 * row's delete icon drops the term from both that list and this adapter. Each row stores its
 * position as a view tag while binding, and the one shared click handler reads the tag back to
 * find the entry.
 */
package doh.health.baselib.search

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import search.SearchHost
import doh.health.baselib.R
import doh.health.baselib.databinding.BsItemSearchBinding
import utils.KeyboardUtils

class SearchAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Backing list; every entry must be a String, since both binding and click handling cast it.
     */
    @JvmField val items: ArrayList<Any> = ArrayList()
    /**
     * When null, tapping a row does nothing, and a delete only changes this adapter's own list.
     */
    @JvmField var listener: SearchHost? = null
    @JvmField var showDelete = false

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val vh = holder as ViewHolder
        val item = items[pos] as String
        vh.binding.historyText.text = item
        if (showDelete) {
            vh.binding.deleteIcon.visibility = View.VISIBLE
        } else {
            vh.binding.deleteIcon.visibility = View.GONE
        }
        // The positions go into tags so the shared listener can find the entry, but they go stale
        // once the list shifts unless the rows are bound again.
        vh.binding.container.tag = pos
        vh.binding.deleteIcon.tag = pos
    }

    override fun onClick(v: View?) {
        val position = v?.tag as Int
        when (v!!.id) {
            R.id.ll_content -> {
                val item = items[position] as String
                val historyItem = item
                val listener = listener
                if (listener != null) {
                    if (!TextUtils.isEmpty(historyItem)) {
                        listener.activity.historyList.remove(historyItem)
                        // Removing the term and then inserting it at 0 keeps it unique and moves
                        // it to the front; if the list then holds 21 entries, the last one is
                        // dropped.
                        listener.activity.historyList.add(0, historyItem)
                        // 最多保留 20 条搜索历史
                        if (listener.activity.historyList.size > 20) {
                            listener.activity.historyList.removeAt(listener.activity.historyList.size - 1)
                        }
                    }
                    KeyboardUtils.hideKeyboard(listener.activity.editSearch)
                    val intent = Intent()
                    intent.putExtra(SearchActivity.KEY_SEARCH_TEXT, item)
                    // The chosen text goes back under KEY_SEARCH_TEXT before the activity closes.
                    listener.activity.setResult(RESULT_OK, intent)
                    listener.activity.finish()
                }
            }
            R.id.iv_delete -> {
                val item = items[position] as String
                val historyItem = item
                val listener = listener
                if (listener != null) {
                    if (!TextUtils.isEmpty(historyItem)) {
                        listener.activity.historyList.remove(historyItem)
                    }
                    listener.activity.updateHistoryVisibility()
                }
                items.removeAt(position)
                // A full refresh binds every row again, so the position tags after the removed
                // index are renumbered.
                notifyDataSetChanged()
            }
            else -> { }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.bs_item_search, parent, false)
        val holder = ViewHolder(v)
        // The adapter itself listens on both views, so one handler serves every row.
        holder.binding.container.setOnClickListener(this)
        holder.binding.deleteIcon.setOnClickListener(this)
        return holder
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = BsItemSearchBinding.bind(view)

    }
}
