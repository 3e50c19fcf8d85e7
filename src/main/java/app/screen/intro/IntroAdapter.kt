/*
 * Shows each IntroItem as one page inflated from item_intro: its drawable goes into the image and
 * its string resource into the message. The item count is the list's size, so the pages follow the
 * list order.
 */
package app.screen.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import doh.health.shield.R

/** One card a page. */
class IntroAdapter(private val items: ArrayList<IntroItem>) : RecyclerView.Adapter<IntroAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.intro_image).setImageResource(items[position].drawable)
        /**
         * setText with an Int takes a string resource id, not the text itself.
         */
        holder.itemView.findViewById<TextView>(R.id.intro_message).setText(items[position].message)
    }

    override fun getItemCount() = items.size
}
