/*
 * Builds the add panel afresh on every tap. A new dialog is inflated, and each of the activity's
 * two item lists is split into pages and given a pager with its own row of dots. The header and
 * close views get click handlers. The lists are read from MainActivity when the tap happens, so
 * changes to them show the next time the panel opens.
 */
package doh.health.shield.ui.activity.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.ellaria.framework.app.manage.MNavigator

import doh.health.baselib.R
import doh.health.baselib.beans.PersonalConfigItemBean
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.shield.ui.adapter.FavoriteServicePageAdapter
import utils.DensityUtil

/**
 * The "+" button of the main screen (index 3 of MainActivity's click handlers): a panel with the
 * favourite services and the quick records, each in pages of PAGE_SIZE with one dot a page. A
 * service opens on a tap; each list's header opens its editor (FavoriteServiceFragment,
 * QuickRecordFragment) on the main screen's stack.
 */
class AddPanelClickListener(private val activity: MainActivity, index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = ALCommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(doh.health.shield.R.layout.dialog_main_add, null)
        dialog.setContentView(view)
        val favoriteDots = view.findViewById<LinearLayout>(doh.health.shield.R.id.ll_antifall_btn2)
        val favoritePager = view.findViewById<ViewPager2>(doh.health.shield.R.id.lock_sport_vp)
        // Pages and dots are built before the page listener is attached, and the listener gets
        // this same dot row, whose children match the pages one to one.
        showPages(dialog, activity.favoriteServiceItems, favoritePager, favoriteDots)
        favoritePager.registerOnPageChangeCallback(FavoriteServiceDotsListener(activity, favoriteDots))
        val recordDots = view.findViewById<LinearLayout>(doh.health.shield.R.id.ll_antifall_btn4)
        val recordPager = view.findViewById<ViewPager2>(doh.health.shield.R.id.lock_sport_vp2)
        showPages(dialog, activity.quickRecordItems, recordPager, recordDots)
        recordPager.registerOnPageChangeCallback(QuickRecordDotsListener(activity, recordDots))
        view.findViewById<View>(doh.health.shield.R.id.ll_antifall_btn1).setOnClickListener {
            openEditor(dialog, "al://app/main/FavoriteServiceFragment", "favoriteServiceBeans", activity.favoriteServiceItems)
        }
        view.findViewById<View>(doh.health.shield.R.id.ll_antifall_btn3).setOnClickListener {
            openEditor(dialog, "al://app/main/QuickRecordFragment", "quickRecordBeans", activity.quickRecordItems)
        }
        view.findViewById<View>(doh.health.shield.R.id.lock_sport_vp_left).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showPages(dialog: ALCommonDialog, items: List<PersonalConfigItemBean>?, pager: ViewPager2, dots: LinearLayout) {
        // A null list counts as empty. For example, 19 items give pages of 8, 8 and 3, hence three
        // dots, while 0 items give no pages and no dots.
        val pages = (items ?: emptyList()).chunked(PAGE_SIZE)
        pager.adapter = FavoriteServicePageAdapter(pages, dialog, activity)
        repeat(pages.size) {
            val dot = View(activity)
            dot.setBackgroundResource(R.drawable.dot_selector)
            dots.addView(dot, LinearLayout.LayoutParams(DensityUtil.dp2px(10.0f), DensityUtil.dp2px(10.0f)))
        }
        // Marks the first dot as current. With no pages there is no child, so the ?. call skips
        // this step.
        dots.getChildAt(0)?.isSelected = true
    }

    private fun openEditor(dialog: ALCommonDialog, path: String, key: String, items: List<PersonalConfigItemBean>?) {
        // Closing the panel first keeps it from being left open behind the editor screen.
        dialog.dismiss()
        val bundle = Bundle()
        // The list is copied into an ArrayList because the bundle call takes that type. A null
        // list is sent as an empty one, so the editor always finds the key.
        bundle.putParcelableArrayList(key, ArrayList(items ?: emptyList()))
        MNavigator.FragmentBuilder(activity).setScreenPath(path).setBundle(bundle).build().go()
    }

    companion object {
        /**
         * Items per page, which also sets the dot count through the number of chunks.
         */
        const val PAGE_SIZE = 8
    }
}
