// The views of fragment_set_name by id, as the Kotlin Android Extensions plugin gave them (Maven
// has no such plugin).
package kotlinx.android.synthetic.main.fragment_set_name

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import doh.health.shield.R

/**
 * Each read goes back to requireView and findViewById, so a read outside the fragment's view
 * lifetime throws IllegalStateException.
 */
val Fragment.edt_name: TextInputEditText get() = requireView().findViewById(R.id.edt_name)
val Fragment.edt_surname: TextInputEditText get() = requireView().findViewById(R.id.edt_surname)
/**
 * A plain EditText, unlike the two TextInputEditText name fields above it.
 */
val Fragment.edt_birthdate: EditText get() = requireView().findViewById(R.id.edt_birthdate)
val Fragment.btn_confirm: Button get() = requireView().findViewById(R.id.btn_confirm)
val Fragment.progress: ProgressBar get() = requireView().findViewById(R.id.progress)
val Fragment.label: TextView get() = requireView().findViewById(R.id.label)
/**
 * btn_back, progress and label share names with getters in other fragment packages; the import
 * decides which one a file gets.
 */
val Fragment.btn_back: View get() = requireView().findViewById(R.id.btn_back)
