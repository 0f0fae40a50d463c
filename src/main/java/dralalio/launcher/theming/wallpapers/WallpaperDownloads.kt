package dralalio.launcher.theming.wallpapers

import android.app.WallpaperManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import common.ErrorReporting
import dralalio.launcher.R
import dralalio.launcher.util.exception.ServerConnectionException
import dralalio.launcher.util.exception.ServerUnreachableException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.get

private val json = Json { ignoreUnknownKeys = true }

private fun serverUrl(context: Context, path: String) = URL(URL(context.getString(R.string.wallpaper_server_url)), path)

/**
 * Reads the file at [path] on the wallpaper server with [read] off the main thread, then hands the
 * result to [done] on it; a failure goes to the ErrorReporter.
 */
fun <T> readServerFile(activity: WallpaperCollectionActivity, path: String, read: (InputStream) -> T, done: (T) -> Unit) {
	activity.lifecycleScope.launch {
		try {
			done(withContext(Dispatchers.IO) { serverUrl(activity, path).openStream().use(read) })
		} catch (e: IOException) {
			ErrorReporting.report(activity.get(), e)
		}
	}
}

/** Reads the collection's manifest from the wallpaper server. Blocking. */
fun fetchWallpaperManifest(activity: WallpaperCollectionActivity): WallpaperCollectionManifest {
	val connection = serverUrl(activity, "manifest.json").openConnection() as HttpURLConnection
	try {
		val code = try {
			connection.responseCode
		} catch (e: IOException) {
			throw ServerUnreachableException(e)
		}
		if (code != HttpURLConnection.HTTP_OK) throw ServerConnectionException("Wallpaper server answered $code")
		return try {
			json.decodeFromString<WallpaperCollectionManifest>(connection.inputStream.bufferedReader().use { it.readText() })
		} catch (e: Exception) {
			throw ServerConnectionException("Unreadable wallpaper manifest", e)
		}
	} finally {
		connection.disconnect()
	}
}

/** Sets the expanded wallpaper's image, downloaded off the main thread, as the system wallpaper. */
fun applyWallpaper(activity: WallpaperCollectionActivity, @Suppress("UNUSED_PARAMETER") manifest: WallpaperCollectionManifest) {
	val wallpaper = activity.currentWallpaper ?: return
	readServerFile(activity, wallpaper.image, { WallpaperManager.getInstance(activity).setStream(it) }) {}
}
