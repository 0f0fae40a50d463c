package app.coroutine

/** Where cached entries are kept by key. */
fun interface CacheStore {
    /** The entry stored under [key], or null on a miss. */
    suspend fun lookup(key: String): CacheEntry?
}

/** A cached [value] stored under [key]. */
data class CacheEntry(val key: String, val value: String)

/** Takes the values a producer hands over, one at a time. */
fun interface Collector<in T> {
    suspend fun collect(value: T)
}

/** A lookup of [key] that SuspendHost runs. */
class PendingState(val key: String)

/** What the lookup of [state] found. */
data class PendingResult(val state: PendingState, val entry: CacheEntry?)
