// Stand-in for androidx.work's WorkDatabase (WorkManager is not served from Maven Central): the work
// specs kept in memory, with transactions that a rollback undoes. Open, as Room's database and DAOs are.
package androidx.work.impl

import app.coroutine.WorkSpecEntry

open class WorkDatabase {
	private val specs = LinkedHashMap<String, WorkSpecEntry>()
	private var before: Map<String, WorkSpecEntry>? = null
	private var successful = false
	private val dao = WorkSpecDao()

	open fun workSpecDao() = dao

	fun beginTransaction() {
		before = LinkedHashMap(specs)
		successful = false
	}

	fun setTransactionSuccessful() {
		successful = true
	}

	/** Commits when marked successful, else puts the specs back as they were at the start. */
	fun endTransaction() {
		if (!successful) {
			specs.clear()
			specs.putAll(before!!)
		}
		before = null
	}

	open inner class WorkSpecDao {
		fun getWorkSpec(id: String) = specs[id]

		fun getAllWorkSpecs() = specs.values.toList()

		/** Stores the spec under its id, replacing the one there. */
		open fun insertWorkSpec(spec: WorkSpecEntry) {
			specs[spec.id] = spec
		}
	}
}
