/*
 * Publishes a snapshot of the LogStore entries on each loadLogs call; later log lines need another
 * call.
 */
package app.ui.logs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.model.LogEntry

class LogsViewModel(private val store: LogStore) : ViewModel() {
    val logs: LiveData<List<LogEntry>> = MutableLiveData()

    fun loadLogs() {
        (logs as MutableLiveData).value = store.entries()
    }
}
