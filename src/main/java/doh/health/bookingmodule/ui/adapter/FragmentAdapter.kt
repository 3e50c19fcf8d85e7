/*
 * Feeds a FragmentStatePagerAdapter from a list of fragments; getCount and getItem read whatever
 * the public list property holds at the time of each call.
 */
package doh.health.bookingmodule.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentAdapter(fm: FragmentManager, list: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    var list = list

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }
}
