// The views of fragment_otp by id, as the Kotlin Android Extensions plugin gave them (Maven has
// no such plugin).
package kotlinx.android.synthetic.main.fragment_otp

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import doh.health.shield.R

val Fragment.edt_otp: EditText get() = requireView().findViewById(R.id.edt_otp)
val Fragment.btn_confirm: Button get() = requireView().findViewById(R.id.btn_confirm)
val Fragment.progress: ProgressBar get() = requireView().findViewById(R.id.progress)
val Fragment.label: TextView get() = requireView().findViewById(R.id.label)
val Fragment.btn_back: View get() = requireView().findViewById(R.id.btn_back)
val Fragment.resend_otp: TextView get() = requireView().findViewById(R.id.resend_otp)
val Fragment.text_resend_timer: TextView get() = requireView().findViewById(R.id.text_resend_timer)
