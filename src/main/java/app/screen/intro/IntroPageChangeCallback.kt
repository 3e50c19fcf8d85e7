package app.screen.intro

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import core.screen.intro.IntroFragment
import doh.health.shield.R

/** On the last card the skip button reads as the way in. */
class IntroPageChangeCallback(private val fragment: IntroFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val last = position == fragment.adapter.itemCount - 1
        fragment.requireView().findViewById<AppCompatTextView>(R.id.btn_skip)
            .setText(if (last) R.string.intro_start else R.string.intro_skip)
    }
}
