/*
 * Shows followed people as rows of name, formatted id and status, and reports a tapped row through
 * onUserSelected. ListAdapter diffs each submitted list: rows are matched by id and redrawn only
 * when the data class differs in some field.
 */
package com.health.shield.presentation.screen.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import core.domain.model.UserShort
import doh.health.shield.R

class UserListAdapter(private val onUserSelected: (UserShort) -> Unit) :
    ListAdapter<UserShort, UserListAdapter.Holder>(object : DiffUtil.ItemCallback<UserShort>() {
        /**
         * A matching id means the same person even if name or status changed, so such a change
         * shows as an update, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: UserShort, newItem: UserShort) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: UserShort, newItem: UserShort) = oldItem == newItem
    }) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.user_name).text = user.name
        holder.itemView.findViewById<TextView>(R.id.user_id).text = user.id.formatted()
        holder.itemView.findViewById<TextView>(R.id.user_status).text = user.status
        holder.itemView.setOnClickListener { onUserSelected(user) }
    }
}
