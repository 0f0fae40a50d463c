/*
 * Runs the launcher as one Robolectric test. It starts a local wallpaper server on the port of the
 * app's server URL and builds the activity named by the package's launch intent. It then polls the
 * main looper until the grid has rows with their thumbnails, prints those rows and draws the decor
 * view into a PNG. The server is stopped in a finally block even when a step throws.
 */
package dralalio.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import common.WallpaperAdapter
import common.WallpaperElement
import common.WallpaperHeaderElement
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import wallpaperserver.WallpaperServer

/**
 * The app's start (README): serves the sample wallpapers, opens the launcher activity under
 * Robolectric as the system does, prints the rows it shows and saves a picture of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

	@Test
	fun start() {
		val app = RuntimeEnvironment.getApplication()
		// The wallpapers system property picks another folder; without it, the sample folder under
		// the working directory is served.
		val folder = File(System.getProperty("wallpapers") ?: "stubs/wallpaperserver/sample")
		// The port comes from the same string resource the app uses to build its request URLs, so
		// the app's requests reach this server.
		val server = WallpaperServer(folder, Uri.parse(app.getString(R.string.wallpaper_server_url)).port)
		server.start()
		try {
			val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
			// The class is looked up by name from the launch intent's component, so whichever
			// activity the launch intent names is the one built.
			@Suppress("UNCHECKED_CAST")
			val type = Class.forName(intent.component!!.className) as Class<Activity>
			val activity = Robolectric.buildActivity(type, intent).setup().get()
			val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
			val differ = (grid.adapter as WallpaperAdapter).differ
			val deadline = System.currentTimeMillis() + 30_000
			// Stops once the differ holds rows and every thumbnail has a drawable, or after 30
			// seconds. Idling the main looper delivers results posted to it, and the sleep gives
			// IO threads time. After the deadline the run goes on with whatever is shown.
			while (System.currentTimeMillis() < deadline && !(differ.currentList.isNotEmpty() && thumbnailsShown(grid))) {
				shadowOf(Looper.getMainLooper()).idle()
				Thread.sleep(50)
			}
			for (row in differ.currentList) {
				when (row) {
					is WallpaperHeaderElement -> println("# " + row.wallpaper.category)
					is WallpaperElement -> println("  " + row.wallpaper.name)
				}
			}
			val screen = activity.window.decorView
			// The bitmap is sized to the decor view's laid-out size; native graphics mode makes
			// draw produce real pixels.
			val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
			screen.draw(Canvas(picture))
			val file = File("target/wallpapers.png")
			file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
			println("Saved ${file.path}")
		} finally {
			server.stop()
		}
	}

	/**
	 * This is true for a grid with no ImageView children, because all() holds on nothing; the
	 * loop's isNotEmpty check on the differ covers that case.
	 */
	private fun thumbnailsShown(grid: RecyclerView) = (0 until grid.childCount).map { grid.getChildAt(it) }
		.filterIsInstance<ImageView>().all { it.drawable != null }
}
