/*
 * A RecyclerView adapter that draws one blank row of the given layout for each Int in the
 * submitted list. The Ints only count rows and are never bound to a view. DiffUtil compares them
 * by value, so submitting listOf(0, 1, 2) after listOf(0, 1) adds one row at the end.
 */
package core.presentation.ui.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Blank rows of the given layout, one an item. */
class EmptySpaceAdapter(@LayoutRes private val layout: Int) :
    ListAdapter<Int, EmptySpaceAdapter.Holder>(object : DiffUtil.ItemCallback<Int>() {
        /**
         * Identity and content are both plain equality, since an Int row carries nothing beyond
         * its value.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    // Each row is a fresh inflation of layout. attachToRoot is false because RecyclerView attaches
    // the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    // There is nothing to bind, as the rows hold no data.
    override fun onBindViewHolder(holder: Holder, position: Int) {}
}
