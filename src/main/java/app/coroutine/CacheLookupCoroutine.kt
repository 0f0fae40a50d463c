package app.coroutine

// Emits the entry stored under [key] as a one-element list, or an empty list when there is none.
class CacheLookupCoroutine(
    private val store: CacheStore,
    private val key: String,
    private val tag: String,
    ) : suspend (Collector<List<CacheEntry>>) -> Unit {

    override suspend fun invoke(collector: Collector<List<CacheEntry>>) {
        val entry = store.lookup(key)
        // A miss still collects once, with an empty list, so the collector always gets a value.
        collector.collect(entry?.let { listOf(it) } ?: emptyList())
    }
}
