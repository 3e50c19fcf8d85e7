package app.core.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A coroutine context made of [source] and, when given, [extra]; flags and marker as ViewModelTasks. */
object Contexts {
    fun of(source: CoroutineContext, extra: CoroutineContext?, flags: Int, marker: Any?): CoroutineContext =
        source + (extra ?: EmptyCoroutineContext)
}
