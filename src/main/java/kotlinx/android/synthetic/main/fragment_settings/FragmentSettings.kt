// The views of fragment_settings by id, as the Kotlin Android Extensions plugin gave them (Maven
// has no such plugin).
package kotlinx.android.synthetic.main.fragment_settings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import doh.health.shield.R

val Fragment.btn_back: View get() = requireView().findViewById(R.id.btn_back)
val Fragment.rv: RecyclerView get() = requireView().findViewById(R.id.rv)
val Fragment.progress_layout_container: View get() = requireView().findViewById(R.id.progress_layout_container)
