package app.coroutine

import androidx.work.impl.WorkDatabase

/** A work spec: periodic when it has an interval; [scheduled] once handed to the schedulers; ranked by id, then tags. */
data class WorkSpecEntry(
    @JvmField val id: String,
    @JvmField val state: WorkState = WorkState.ENQUEUED,
    val intervalMillis: Long = 0,
    val runAttemptCount: Int = 0,
    val tags: Set<String> = emptySet(),
    val scheduled: Boolean = false,
) : RankedEntry<String> {
    fun isPeriodic() = intervalMillis != 0L

    override fun primaryKey() = id

    override fun parts() = tags.sorted()
}

enum class WorkState(val isFinished: Boolean) {
    ENQUEUED(false), RUNNING(false), SUCCEEDED(true)
}

/** Runs work: tells whether it holds a work id. */
interface WorkProcessor {
    fun isEnqueued(id: String): Boolean
}

/** How many specs one scheduling pass hands to the schedulers at most. */
class WorkConfig(val maxSchedulerLimit: Int = 20)

interface WorkScheduler {
    fun schedule(specs: List<WorkSpecEntry>)

    fun cancel(id: String)
}

/** The kind of worker a spec is, as error messages name it. */
object WorkerTypeLabel {
    fun apply(spec: WorkSpecEntry) = if (spec.isPeriodic()) "Periodic" else "OneTime"
}

/**
 * Replaces the [stored] spec by the [request]'s with the new [tags], keeping the stored state and run
 * attempts; unless the processor is [running] it, the spec waits to be scheduled again.
 */
class WorkSpecUpdater(
    private val database: WorkDatabase,
    private val request: WorkSpecEntry,
    private val stored: WorkSpecEntry,
    schedulers: List<WorkScheduler>,
    private val id: String,
    private val tags: Set<String>,
    private val running: Boolean,
) {
    fun run() {
        database.workSpecDao().insertWorkSpec(
            request.copy(
                id = id,
                state = stored.state,
                runAttemptCount = stored.runAttemptCount,
                tags = tags,
                scheduled = running && stored.scheduled,
            )
        )
    }
}

object WorkSchedulers {
    /** Hands the unfinished specs not yet scheduled to every scheduler and marks them scheduled. */
    @JvmStatic
    fun schedule(config: WorkConfig, database: WorkDatabase, schedulers: List<WorkScheduler>) {
        val dao = database.workSpecDao()
        val eligible = dao.getAllWorkSpecs().filter { !it.state.isFinished && !it.scheduled }.take(config.maxSchedulerLimit)
        eligible.forEach { dao.insertWorkSpec(it.copy(scheduled = true)) }
        schedulers.forEach { it.schedule(eligible) }
    }
}

/** Ordered by [primaryKey], then by [parts] (see CommonUtils.compareWorkSpecs). */
interface RankedEntry<K : Comparable<K>> {
    fun primaryKey(): K

    fun parts(): List<K>
}

object ListCompare {
    /** Compares element by element; a list that is a prefix of the other comes first. */
    @JvmStatic
    fun <T : Comparable<T>> compare(first: List<T>, second: List<T>) =
        first.zip(second) { a, b -> a.compareTo(b) }.firstOrNull { it != 0 } ?: first.size.compareTo(second.size)
}
