/*
 * Tests enqueueWorkUpdate against an in-memory WorkDatabase. A processor stub reports whether work
 * is enqueued, and a scheduler stub logs each cancel and schedule into [seen]. The cases cover
 * replacing a stored spec, ignored and refused updates, an insert that fails, and the ordering of
 * compareWorkSpecs.
 */
package app.coroutine

import androidx.work.impl.WorkDatabase
import app.coroutine.CommonUtils.*
import org.junit.Assert.*
import org.junit.Test

class WorkUpdateTest {
    /**
     * A var, so a test can swap in a database whose DAO fails.
     */
    private var database = WorkDatabase()
    private val seen = mutableListOf<String>()

    private fun store(spec: WorkSpecEntry) = database.workSpecDao().insertWorkSpec(spec)

    private fun stored(id: String) = database.workSpecDao().getWorkSpec(id)

    /**
     * Each update passes the set {"new"}, which is expected to end up as the stored spec's tags.
     */
    private fun update(request: WorkSpecEntry, enqueued: Boolean = false) = enqueueWorkUpdate(
        object : WorkProcessor { override fun isEnqueued(id: String) = enqueued }, database, WorkConfig(),
        listOf(object : WorkScheduler {
            override fun schedule(specs: List<WorkSpecEntry>) = specs.forEach { seen += "schedule " + it.id }
            override fun cancel(id: String) { seen += "cancel $id" }
        }),
        request, setOf("new"),
    )

    @Test
    fun updateReplacesSpec() {
        val running = WorkSpecEntry("a", WorkState.RUNNING, runAttemptCount = 2, tags = setOf("old"), scheduled = true)
        store(running)
        update(WorkSpecEntry("a"))
        // The stored spec keeps its state, attempt count and scheduled flag and only takes the new
        // tags. The old schedule is cancelled before the new one is made.
        assertEquals(running.copy(tags = setOf("new")), stored("a"))
        assertEquals(listOf("cancel a", "schedule a"), seen)
    }

    @Test
    fun refusedAndFailedUpdates() {
        val missing = assertThrows(IllegalArgumentException::class.java) { update(WorkSpecEntry("x")) }.message
        assertEquals("Worker with x doesn't exist", missing)
        val done = WorkSpecEntry("done", WorkState.SUCCEEDED)
        val periodic = WorkSpecEntry("p", intervalMillis = 900_000)
        listOf(done, periodic).forEach(::store)
        // An update to a succeeded spec is ignored: the stored one stays unchanged.
        update(done.copy(runAttemptCount = 5))
        assertEquals(done, stored("done"))
        val kind = assertThrows(UnsupportedOperationException::class.java) { update(WorkSpecEntry("p")) }.message
        assertEquals("Can't update Periodic Worker to OneTime Worker. Update operation must preserve worker's type.", kind)
        // A periodic spec may change its interval. As it is enqueued, neither cancel nor schedule
        // is called, so [seen] stays empty through this whole part.
        update(periodic.copy(intervalMillis = 1_800_000), enqueued = true)
        assertEquals(1_800_000L, stored("p")!!.intervalMillis)
        assertTrue(seen.isEmpty())

        database = object : WorkDatabase() {
            override fun workSpecDao() = object : WorkSpecDao() {
                override fun insertWorkSpec(spec: WorkSpecEntry) {
                    super.insertWorkSpec(spec)
                    check("new" !in spec.tags)
                }
            }
        }
        val original = WorkSpecEntry("a", tags = setOf("old"))
        store(original)
        // The insert stores the spec, then throws. The test expects the original spec still stored
        // and only the cancel to have run.
        assertThrows(IllegalStateException::class.java) { update(WorkSpecEntry("a")) }
        assertEquals(original, stored("a"))
        assertEquals(listOf("cancel a"), seen)
    }

    @Test
    fun compareWorkSpecs() {
        fun spec(id: String, vararg tags: String) = WorkSpecEntry(id, tags = setOf(*tags))
        // Ids compare first. With equal ids the tags decide: {y, x} sorts after {x, w}, and {x}
        // before {x, y}.
        assertTrue(compareWorkSpecs(spec("a", "z"), spec("b", "a")) < 0)
        assertTrue(compareWorkSpecs(spec("a", "y", "x"), spec("a", "x", "w")) > 0)
        assertTrue(compareWorkSpecs(spec("a", "x"), spec("a", "x", "y")) < 0)
    }
}
