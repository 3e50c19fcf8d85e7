/*
 * Binds a fixed array of menu rows into single TextViews, each with an optional start icon and a
 * selected state, and reports clicks through onItemClick.
 */
package common.ui.widget.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import doh.health.shield.R

class MenuAdapter(
    private val items: Array<out MenuItem>,
    private val onItemClick: (MenuItem) -> Unit
) : RecyclerView.Adapter<MenuAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val title = holder.itemView as TextView
        title.setText(item.title)
        /**
         * A row that is not a MenuEntry gets icon 0, which clears any start drawable left on a
         * recycled view.
         */
        val icon = (item as? MenuEntry)?.icon ?: 0
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        /**
         * Only a LanguageOption with selected true is marked; every other row is reset.
         */
        title.isSelected = (item as? LanguageOption)?.selected == true
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
