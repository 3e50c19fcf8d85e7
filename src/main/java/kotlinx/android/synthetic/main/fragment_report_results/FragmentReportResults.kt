// The views of fragment_report_results by id, as the Kotlin Android Extensions plugin gave them
// (Maven has no such plugin).
package kotlinx.android.synthetic.main.fragment_report_results

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import doh.health.shield.R

/**
 * Every read repeats the findViewById lookup on requireView, so it throws IllegalStateException
 * while the fragment has no view; keeping the result in a local saves repeat lookups.
 */
val Fragment.progress: ProgressBar get() = requireView().findViewById(R.id.progress)
val Fragment.edt_test_center_name: EditText get() = requireView().findViewById(R.id.edt_test_center_name)
val Fragment.edt_date_tested: EditText get() = requireView().findViewById(R.id.edt_date_tested)
val Fragment.edt_comment: EditText get() = requireView().findViewById(R.id.edt_comment)
/**
 * Typed as AutoCompleteTextView, so its adapter and item listener can be set without a cast.
 */
val Fragment.dropdown_emirates: AutoCompleteTextView get() = requireView().findViewById(R.id.dropdown_emirates)
val Fragment.btn_send: Button get() = requireView().findViewById(R.id.btn_send)
val Fragment.btn_back: View get() = requireView().findViewById(R.id.btn_back)
