// The views of fragment_contact_trace_approve by id, as the Kotlin Android Extensions plugin gave
// them (Maven has no such plugin).
package kotlinx.android.synthetic.main.fragment_contact_trace_approve

import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import doh.health.shield.R

val Fragment.root_container: ViewGroup get() = requireView().findViewById(R.id.root_container)
val Fragment.buttonProgress: Button get() = requireView().findViewById(R.id.buttonProgress)
val Fragment.progress: ProgressBar get() = requireView().findViewById(R.id.progress)
