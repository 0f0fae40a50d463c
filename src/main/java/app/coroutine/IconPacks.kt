package app.coroutine

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

/** Gives the icon code the context it reads packages and resources with. */
class ContextHolder(val context: Context)

/** Something to load: [path] (a package name or a built-in key) shown as [name]. */
data class LoadRequest(val path: String, val name: String)

/**
 * The activities answering [intent]; [includeShared] also lists those not offered for implicit starts
 * (no CATEGORY_DEFAULT), else only MATCH_DEFAULT_ONLY ones.
 */
fun queryLaunchers(packageManager: PackageManager, intent: Intent, includeShared: Boolean): List<ResolveInfo> =
    packageManager.queryIntentActivities(intent, if (includeShared) 0 else PackageManager.MATCH_DEFAULT_ONLY)

/** The icon pack [packageName] named by its label, or null when the package can't be read. */
fun PackageManager.loadIconPackEntry(holder: ContextHolder, packageName: String): LoadRequest? = try {
    val pack = holder.context.createPackageContext(packageName, 0)
    LoadRequest(packageName, pack.applicationInfo.loadLabel(this).toString())
} catch (e: PackageManager.NameNotFoundException) {
    null
}
