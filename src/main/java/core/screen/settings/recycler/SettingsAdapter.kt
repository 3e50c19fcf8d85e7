/*
 * Lists settings rows, each with a title resource and a value text, and reports a tapped row's
 * SettingsItem to onItemSelected. The adapter works on the ArrayList passed to it, and updateItems
 * replaces that list's contents in place before redrawing every row.
 */
package core.screen.settings.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import doh.health.shield.R

class SettingsAdapter(
    private val onItemSelected: (SettingsItem) -> Unit,
    private val items: ArrayList<SettingsItem>
) : RecyclerView.Adapter<SettingsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Clears and refills the constructor's own ArrayList, so a caller holding that list sees the
     * new items as well.
     */
    fun updateItems(list: List<SettingsItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_settings, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.settings_title).setText(item.title)
        holder.itemView.findViewById<TextView>(R.id.settings_value).text = item.value
        // Set again on every bind, so a recycled holder reports the item now at its position.
        holder.itemView.setOnClickListener { onItemSelected(item) }
    }

    override fun getItemCount() = items.size
}
