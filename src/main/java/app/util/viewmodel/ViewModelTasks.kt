package app.util.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Launches [block] in the view model's scope. The trailing flags and marker follow the
 * default-arguments form of launch: start and job, when null, take their defaults.
 */
object ViewModelTasks {
    fun launch(
        viewModel: ViewModel,
        context: CoroutineContext,
        start: CoroutineStart?,
        job: Job?,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int,
        marker: Any?
    ): Job = viewModel.viewModelScope.launch(job?.let { context + it } ?: context, start ?: CoroutineStart.DEFAULT, block)
}
