/*
 * Lets the user pick Arabic, English or Hindi. Each button gets a listener holding an index, and
 * the listener maps that index to a language code passed to the view model. When selectedLanguage
 * is emitted, the activity's language is set from that code and navigation moves on to the intro
 * screen.
 */
package core.screen.language

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.screen.language.LanguageViewModel
import common.ui.ViewInflater
import core.presentation.core.BaseFragment
import doh.health.shield.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageChooseFragment : BaseFragment(R.layout.fragment_language_choose) {
    private val viewModel: LanguageViewModel by viewModel()

    companion object {
        const val startIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The emitted value is cast to String, so a non-string value throws. The language is
        // applied before navigating to intro.
        observeLiveData(viewModel.selectedLanguage) { lang ->
            ViewInflater.setLanguage(requireActivity(), lang as String)

            navController.navigate(R.id.action_show_intro)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_ar)
            .setOnClickListener(LanguageButtonListener(0, this))

        requireView().findViewById<AppCompatButton>(R.id.btn_en)
            .setOnClickListener(LanguageButtonListener(1, this))

        requireView().findViewById<AppCompatButton>(R.id.btn_hi)
            .setOnClickListener(LanguageButtonListener(2, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Nested inside the fragment so it can reach the private viewModel. Index 0 selects ar, 1
     * selects en and 2 selects hi, matching the button setup above. Any other index throws
     * NullPointerException.
     */
    class LanguageButtonListener(
        private val index: Int,
        private val fragment: LanguageChooseFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> { fragment.viewModel.selectLanguage("ar") }
                1 -> { fragment.viewModel.selectLanguage("en") }
                2 -> { fragment.viewModel.selectLanguage("hi") }
                else -> throw NullPointerException()
            }
        }
    }
}
