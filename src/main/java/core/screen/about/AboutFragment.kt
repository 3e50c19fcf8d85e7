/*
 * Shows the about screen. The back button hands control to the activity's back handling, and the
 * website text view is filled with the about link from the build configuration each time the view
 * is created.
 */
package core.screen.about

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import common.app.config.BuildConfig
import core.presentation.core.BaseFragment
import doh.health.shield.R

class AboutFragment : BaseFragment(R.layout.fragment_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<AppCompatTextView>(R.id.website).text = BuildConfig.aboutLink
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
