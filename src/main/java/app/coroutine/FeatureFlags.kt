package app.coroutine

import android.app.ActivityThread
import android.net.Uri

/** A set of feature flags. */
interface FeatureFlags

object FlagUris {
    /** The flags' content provider: rows of `value` for a `name`. */
    @JvmStatic
    fun contentUri(): Uri = Uri.parse("content://dralalio.launcher.flags")
}

/** Makes flags read from the provider at [uri]; [overridable]: asked at all, [cached]: each flag read once. */
class FlagFactory(private val uri: Uri, private val overridable: Boolean, internal val cached: Boolean) {
    fun createBoolean(name: String, default: Boolean) = FlagValue(this, name, default)

    // Flags live in static fields, with no context handed in: the process's application asks.
    internal fun read(name: String): String? = if (!overridable) null else
        ActivityThread.currentApplication().contentResolver
            .query(uri, arrayOf("value"), "name = ?", arrayOf(name), null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
}

/** A boolean flag: the provider's override for [name], else [default]. */
class FlagValue(private val factory: FlagFactory, private val name: String, private val default: Boolean) {
    private val first by lazy { read() }

    val value: Boolean
        get() = if (factory.cached) first else read()

    private fun read() = factory.read(name)?.toBoolean() ?: default
}
