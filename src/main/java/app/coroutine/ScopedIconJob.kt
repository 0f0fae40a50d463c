package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs [body] in its own coroutine scope while holding [mutex]. */
internal suspend fun CoroutineScope.ScopedIconJob(mutex: Mutex, body: suspend CoroutineScope.() -> Unit) {
    mutex.withLock {
        // The lock is held until every coroutine launched by body has finished.
        coroutineScope {
            body()
        }
    }
}
