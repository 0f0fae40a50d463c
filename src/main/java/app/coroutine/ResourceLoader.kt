package app.coroutine

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads resources; [load] is the compiled form of `suspend fun load(context, path): Any?`: it returns the
 * result, or COROUTINE_SUSPENDED and later resumes [continuation] with it.
 */
fun interface ResourceLoader {
    fun load(context: Context, path: String, continuation: Continuation<Any?>): Any?
}

/** The scope ContextInvokeLambda's loads run in. */
typealias LoadScope = CoroutineScope
