package app.coroutine

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Cached values kept by key in [preferences], read off the main thread. */
class CacheStore(private val preferences: SharedPreferences) {
    /** The entry stored under [key], or null on a miss. */
    suspend fun lookup(key: String): CacheEntry? = withContext(Dispatchers.IO) {
        preferences.getString(key, null)?.let { CacheEntry(key, it) }
    }
}

/** A cached [value] stored under [key]. */
data class CacheEntry(val key: String, val value: String)

/** Takes the values a producer hands over, one at a time: kotlinx-coroutines' FlowCollector. */
typealias Collector<T> = FlowCollector<T>

suspend fun <T> Collector<T>.collect(value: T) = emit(value)

/** A lookup of [key] that SuspendHost runs. */
class PendingState(val key: String)

/** What the lookup of [state] found. */
data class PendingResult(val state: PendingState, val entry: CacheEntry?)
