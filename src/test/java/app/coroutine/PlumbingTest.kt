/*
 * Tests low-level coroutine and serialization helpers against a shared-preferences cache holding k
 * = v. The cases cover cache lookups as flows, a context lambda that runs a resource loader,
 * SuspendHost resuming through its states, a read-if-absent adapter for descriptors, and flags
 * read through a content provider. Several tests drive suspend helpers by hand: they pass a
 * continuation and resume it themselves when the call returns without suspending.
 */
package app.coroutine

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlumbingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * commit() writes synchronously, so the entry is present before any test reads the store.
     */
    private val store = CacheStore(app.getSharedPreferences("cache", 0).apply { edit().putString("k", "v").commit() })
    private val entry = CacheEntry("k", "v")

    @Test
    fun cacheLookupCollectsEntryOrEmptyList() = runBlocking {
        // Each lookup emits one list: the entry on a hit and an empty list on a miss.
        val hit = flow(CacheLookupCoroutine(store, "k", "t")).toList()
        val miss = flow(CacheLookupCoroutine(store, "miss", "t")).toList()
        assertEquals(listOf(listOf(entry), emptyList()), hit + miss)
    }

    private fun load(path: String, loader: ResourceLoader = PackageIconLoader()) = runBlocking {
        val lambda = ContextInvokeLambda(loader, LoadRequest(path, "A"), null, 0)
        // If invoke returns COROUTINE_SUSPENDED, the loader resumes c later; any other return
        // value is the result and is passed to resume here.
        suspendCoroutine { c -> lambda.invoke(this, app, c).let { if (it !== COROUTINE_SUSPENDED) c.resume(it) } }
    }

    @Test
    fun contextLambdaLoadsPathAlsoAfterResumeAndRethrows() {
        // This lambda loader returns without suspending, so its value goes straight through the
        // direct-return branch.
        assertEquals("icons/a!", load("icons/a") { _, path, _ -> "$path!" })
        // The app's loader suspends on the IO dispatcher, then resumes the lambda with the icon.
        val icon = ColorDrawable(Color.RED)
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, icon)
        assertEquals(icon, load(app.packageName))
        // A package that isn't installed makes load throw NameNotFoundException to its caller.
        assertThrows(PackageManager.NameNotFoundException::class.java) { load("not.installed") }
    }

    @Test
    fun suspendHostResumesFromEachLabel() = runBlocking {
        val seen = mutableListOf<PendingResult>()
        // The callback delays 5 ms, so the host has to be resumed after that suspension before it
        // can return.
        val host = SuspendHost(store) { delay(5); seen += it }
        val state = PendingState("k")
        val result = suspendCoroutineUninterceptedOrReturn { c ->
            SuspendHost.runSuspending(host, state, object : SuspendContinuation, Continuation<Any?> by c {})
        }
        // The result pairs the pending state with the cached entry for k, and the callback saw
        // that same result once.
        assertEquals(PendingResult(state, entry), result)
        assertEquals(listOf(result), seen)
    }

    @Serializable
    class Sample(val required: String?, val optional: String? = null, val plain: String)

    @Test
    fun readIfAbsentOnlyForRequiredNullable() {
        val marker = AbsentElementMarker()
        val read = ReadIfAbsentAdapter(marker)
        val descriptor = Sample.serializer().descriptor
        /**
         * Element 0 is nullable with no default, so it reads true and marks the element absent.
         */
        assertEquals(true, read(descriptor, 0))
        assertTrue(marker.lastReadAbsent)
        /**
         * Element 1 has a default and element 2 isn't nullable, so both read false and the marker
         * is cleared.
         */
        assertEquals(listOf(false, false), listOf(read(descriptor, 1), read(descriptor, 2)))
        assertFalse(marker.lastReadAbsent)
    }

    class Overrides : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("value")).apply { if (a!![0] == "measurement.sfmc.client") addRow(arrayOf("false")) }
        override fun getType(u: Uri) = null
        override fun insert(u: Uri, v: ContentValues?) = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun providerOverrideWinsOverDefault() {
        // Registered under the authority of FlagUris' content URI, so flag reads go to this
        // provider.
        Robolectric.buildContentProvider(Overrides::class.java).create(FlagUris.contentUri().authority)
        // The provider's false overrides the client flag, while the service flag, with no row,
        // stays true.
        assertFalse(SfmcFlags.CLIENT_ENABLED.value)
        assertTrue(SfmcFlags.SERVICE_ENABLED.value)
    }
}
