/*
 * Gives a ViewPager a fixed list of fragments, with both the page count and each page taken
 * directly from list by position.
 */
package doh.health.mymodule.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentAdapter(fm: FragmentManager, var list: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

}
