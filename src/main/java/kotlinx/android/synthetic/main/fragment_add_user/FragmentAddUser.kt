// The views of fragment_add_user by id, as the Kotlin Android Extensions plugin gave them (Maven
// has no such plugin).
package kotlinx.android.synthetic.main.fragment_add_user

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import doh.health.shield.R

/**
 * Each of these getters looks the view up anew on every read through requireView, so they work
 * only while the fragment has a view; before onCreateView returns or after onDestroyView,
 * requireView throws IllegalStateException.
 */
val Fragment.edt_emirates_id: TextInputEditText get() = requireView().findViewById(R.id.edt_emirates_id)
val Fragment.edt_unified_number: TextInputEditText get() = requireView().findViewById(R.id.edt_unified_number)
val Fragment.input_emirates_id: TextInputLayout get() = requireView().findViewById(R.id.input_emirates_id)
val Fragment.input_password: TextInputLayout get() = requireView().findViewById(R.id.input_password)
val Fragment.view_toggle_group: MaterialButtonToggleGroup get() = requireView().findViewById(R.id.view_toggle_group)
/**
 * The declared type is cast on return, so a view of another class under this id fails with
 * ClassCastException at the first read.
 */
val Fragment.btn_toggle_emirates_id: MaterialButton get() = requireView().findViewById(R.id.btn_toggle_emirates_id)
val Fragment.btn_toggle_unifiedId: MaterialButton get() = requireView().findViewById(R.id.btn_toggle_unifiedId)
val Fragment.view_add_user_with_unifiedId: ViewGroup get() = requireView().findViewById(R.id.view_add_user_with_unifiedId)
val Fragment.btn_add: Button get() = requireView().findViewById(R.id.btn_add)
/**
 * Other fragment packages also declare a Fragment.progress, so a file can import only one of them
 * under this name.
 */
val Fragment.progress: ProgressBar get() = requireView().findViewById(R.id.progress)
val Fragment.label: TextView get() = requireView().findViewById(R.id.label)
/**
 * Typed as plain View, so only View members are reachable without a cast.
 */
val Fragment.btn_back: View get() = requireView().findViewById(R.id.btn_back)
