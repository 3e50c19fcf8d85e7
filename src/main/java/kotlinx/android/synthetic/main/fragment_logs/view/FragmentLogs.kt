// The views of fragment_logs by id, looked up in a view, as the Kotlin Android Extensions plugin
// gave them (Maven has no such plugin).
package kotlinx.android.synthetic.main.fragment_logs.view

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import doh.health.shield.R

val View.btn_back: View get() = findViewById(R.id.btn_back)
val View.btn_menu: View get() = findViewById(R.id.btn_menu)
val View.search_view: SearchView get() = findViewById(R.id.search_view)
val View.list: RecyclerView get() = findViewById(R.id.list)
