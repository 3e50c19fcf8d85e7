/*
 * Shows log entries in a vertical list and narrows them by tag, picked from a popup menu, and by
 * message text typed into a search view. The full list from the view model is kept in `logs`, and
 * `applyFilters` rebuilds the visible list from it, `selectedTag` and `searchQuery` each time any
 * of the three changes. The observer is registered before `loadLogs` is called, so the first
 * result is captured.
 */
package core.screen.logs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.LogEntry
import app.ui.logs.LogsViewModel
import app.ui.logs.adapter.LogsAdapter
import core.presentation.core.BaseFragment
import doh.health.shield.R
import kotlinx.android.synthetic.main.fragment_logs.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogsFragment : BaseFragment(R.layout.fragment_logs) {

    private val viewModel by viewModel<LogsViewModel>()

    private var adapter: LogsAdapter? = null

    /**
     * Full unfiltered list from the last emission; filters always start from this, never from what
     * the adapter shows.
     */
    private var logs: List<LogEntry> = emptyList()
    private var searchQuery = ""
    /**
     * An empty string means no tag filter.
     */
    private var selectedTag = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.btn_back.setOnClickListener { navController.popBackStack() }
        // Tags are built at click time, so the menu lists the tags of the latest loaded logs.
        view.btn_menu.setOnClickListener { menuView ->
            val tags = listOf<String?>("All tags") +
                    logs.map { it.tag }.distinct()

            PopupWindow(menuView.context).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        menuView.context,
                        R.drawable.bg_bordered_content
                    )
                )

                // Focusable plus outside-touchable with a background lets a touch outside close
                // the popup.
                isFocusable = true
                isOutsideTouchable = true

                contentView = ListView(menuView.context).apply {
                    adapter = ArrayAdapter(
                        menuView.context,
                        android.R.layout.simple_spinner_item,
                        tags
                    )

                    // "All tags" becomes "", and a null tag also maps to "", both meaning no tag
                    // filter.
                    setOnItemClickListener { _, _, position, _ ->
                        selectedTag = tags[position]?.replace("All tags", "") ?: ""

                        applyFilters()

                        dismiss()
                    }
                }

                showAsDropDown(menuView, 0, 0)
            }
        }

        // Reaches the SearchView's inner text field by its id; the safe call skips colouring if it
        // is not found.
        view.search_view.findViewById<TextView>(R.id.search_src_text)
            ?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))

        view.search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean
                = false

            // Refilters on every keystroke; returning false leaves default SearchView handling in
            // place.
            override fun onQueryTextChange(newText: String?): Boolean {
                searchQuery = newText ?: ""
                applyFilters()
                return false
            }

        })

        // Each emission gets a fresh adapter and layout manager, then applyFilters keeps the
        // current tag and query applied to the new data.
        observeLiveData(viewModel.logs) { logs ->
            adapter = LogsAdapter(logs)
            this.logs = logs
            requireView().list.layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            requireView().list.adapter = adapter
            applyFilters()
        }

        viewModel.loadLogs()
    }


    /**
     * Does nothing while adapter is null, before the first emission.
     */
    private fun applyFilters() {
        val tagFilter = { it: LogEntry ->
            selectedTag == "" || it.tag == selectedTag
        }

        // Matching is case-sensitive: query "Err" matches "Error" but not "error".
        val searchFilter = { it: LogEntry ->
            searchQuery == "" || it.message.contains(searchQuery)
        }

        val filteredLogs = logs.filter(tagFilter).filter(searchFilter)

        adapter?.submitList(filteredLogs)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }


}
