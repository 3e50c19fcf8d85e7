/*
 * Lists log entries, one row each with its tag and message. The list passed to the constructor is
 * submitted at once.
 */
package app.ui.logs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.LogEntry
import doh.health.shield.R

class LogsAdapter(logs: List<LogEntry>) : ListAdapter<LogEntry, LogsAdapter.Holder>(object : DiffUtil.ItemCallback<LogEntry>() {
    /**
     * Items match only when they are the same object; their contents are compared with equals.
     */
    override fun areItemsTheSame(oldItem: LogEntry, newItem: LogEntry) = oldItem === newItem
    override fun areContentsTheSame(oldItem: LogEntry, newItem: LogEntry) = oldItem == newItem
}) {
    init {
        // With no earlier list, the first submit is applied at once without diffing.
        submitList(logs)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_log, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.log_tag).text = entry.tag
        holder.itemView.findViewById<TextView>(R.id.log_message).text = entry.message
    }
}
