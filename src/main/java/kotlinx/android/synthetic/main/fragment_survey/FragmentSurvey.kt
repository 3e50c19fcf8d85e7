// The views of fragment_survey by id, as the Kotlin Android Extensions plugin gave them (Maven has
// no such plugin).
package kotlinx.android.synthetic.main.fragment_survey

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import doh.health.shield.R

val Fragment.progress_layout_container: View get() = requireView().findViewById(R.id.progress_layout_container)
val Fragment.questions_list: RecyclerView get() = requireView().findViewById(R.id.questions_list)
val Fragment.btn_submit: Button get() = requireView().findViewById(R.id.btn_submit)
val Fragment.btn_back: View get() = requireView().findViewById(R.id.btn_back)
val Fragment.screen_title: TextView get() = requireView().findViewById(R.id.screen_title)
