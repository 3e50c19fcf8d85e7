/*
 * Sets up a static about screen. initView reads the lateinit fragmentMyBinding, so it must run
 * after createContentView has assigned it, or Kotlin throws UninitializedPropertyAccessException.
 * It underlines all of textT10, writes a fixed literal into textT3 and passes textT10's clicks to
 * an AboutClickListener.
 */
package doh.health.mymodule.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View

import com.ellaria.framework.app.mvp.BasePresenter
import com.ellaria.framework.app.mvp.IBaseView

import doh.health.baselib.R.color
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentAboutBinding

class AboutFragment : ALBaseFragment<IBaseView, BasePresenter<IBaseView>>(), IBaseView {
    companion object {
        /**
         * Used as the span's start offset, so the underline begins at the first character.
         */
        const val DEFAULT_VALUE = 0
    }
    lateinit var fragmentMyBinding: FragmentAboutBinding

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        val privacyPolicyText = fragmentMyBinding.textT10.text
        val spannableString = SpannableString(privacyPolicyText)
        // The span runs from 0 up to the text length, so every character is underlined; with
        // SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge is not.
        spannableString.setSpan(
            UnderlineSpan(),
            DEFAULT_VALUE,
            fragmentMyBinding.textT10.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fragmentMyBinding.textT3.text = "5.0.0"
        // The label keeps the same characters; replacing its text with the spannable copy only
        // adds the underline.
        fragmentMyBinding.textT10.text = spannableString
        fragmentMyBinding.textT10.setOnClickListener(AboutClickListener(this, 0))
    }

    override fun createContentView(): View {
        fragmentMyBinding = FragmentAboutBinding.inflate(layoutInflater)
        setRefreshFootor(fragmentMyBinding.refreshLayout)
        return fragmentMyBinding.root
    }

    override fun onCreateView(): Int {
        return R.layout.fragment_about
    }

    override fun onClick(view: View) {

    }

    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun statusBarLightColor(): Int {
        return color.color_D5EFF1
    }
}
