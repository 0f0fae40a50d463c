package app.coroutine

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads resources; [load] is the compiled form of `suspend fun load(context, path): Any?`: it returns the
 * result, or COROUTINE_SUSPENDED and later resumes [continuation] with it.
 */
fun interface ResourceLoader {
    fun load(context: Context, path: String, continuation: Continuation<Any?>): Any?
}

/** The scope ContextInvokeLambda's loads run in. */
typealias LoadScope = CoroutineScope

/** Loads the icon of the app that a path names, off the main thread; NameNotFoundException when it is not installed. */
class PackageIconLoader : ResourceLoader {
    override fun load(context: Context, path: String, continuation: Continuation<Any?>): Any? =
        suspend { withContext(Dispatchers.IO) { context.packageManager.getApplicationIcon(path) } }
            .startCoroutineUninterceptedOrReturn(continuation)
}
