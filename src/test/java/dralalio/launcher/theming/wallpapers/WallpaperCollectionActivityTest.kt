/*
 * Drives WallpaperCollectionActivity under Robolectric against a local wallpaper server on the
 * app's configured port. The cases cover grouping the manifest, the black theme, failure reports
 * with retry once connected, expanding, collapsing and applying a wallpaper, a collapse racing a
 * second expand, and drag scrolling. Before each test, a Koin ErrorReporter that collects into
 * [reports] is loaded. Tests poll with runUntil, which moves the main looper's clock forward while
 * IO threads run, and any served server is stopped afterwards.
 */
package dralalio.launcher.theming.wallpapers

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sun.net.httpserver.HttpServer
import common.ErrorReporter
import dralalio.launcher.R
import dralalio.launcher.theming.ThemeManager
import dralalio.launcher.util.exception.ServerConnectionException
import dralalio.launcher.util.exception.ServerUnreachableException
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import wallpaperserver.WallpaperServer

@RunWith(RobolectricTestRunner::class)
class WallpaperCollectionActivityTest {

	@get:Rule
	val temp = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication()
	/**
	 * Relative to the working directory, like StartApp's default folder.
	 */
	private val sample = File("stubs/wallpaperserver/sample")
	private val reports = ArrayList<Exception>()
	private var server: WallpaperServer? = null

	@Before
	fun recordReports() {
		// Loaded after the app's modules, so the activity's ErrorReporter lookups get this
		// recording one.
		loadKoinModules(module {
			single<ErrorReporter> { object : ErrorReporter() { override fun report(exception: Exception) { reports += exception } } }
		})
	}

	@After
	fun stopServer() {
		// Null when a test never serves, as in the unreachable case, or when it runs its own
		// HttpServer.
		server?.stop()
	}

	private fun serve(folder: File) {
		server = WallpaperServer(folder, URL(app.getString(R.string.wallpaper_server_url)).port).also { it.start() }
	}

	// A copy of the sample whose manifest lists the sample's wallpapers by (id, category) in this order.
	private fun collection(vararg wallpapers: Pair<String, String>): File {
		val folder = temp.newFolder()
		sample.copyRecursively(folder)
		return File(folder, "manifest.json").apply {
			// Thumbnails and images are taken from thumbs/ and images/ by id, so each id must
			// match a sample file name.
			writeText("""{"timestamp": 1, "wallpapers": [${wallpapers.joinToString {
				(id, category) -> """{"id": "$id", "name": "$id", "category": "$category", "thumbnail": "thumbs/$id.png", "image": "images/$id.png"}"""
			}}]}""")
		}
	}

	private fun open(): Activity = Robolectric.buildActivity(WallpaperCollectionActivity::class.java).setup().get()

	// Runs the main looper, its clock moving on, while the IO threads work, until [done].
	private fun runUntil(done: () -> Boolean) {
		// At most 100 rounds, each of 100 ms looper time and 30 ms real sleep, so about 3 s of
		// real waiting before it fails.
		repeat(100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
			if (done()) return
			Thread.sleep(30)
		}
		throw AssertionError("timed out")
	}

	private fun grid(activity: Activity) = activity.requireViewById<ViewGroup>(R.id.recycler_view)

	private fun children(activity: Activity) = (0 until grid(activity).childCount).map { grid(activity).getChildAt(it) }

	// A header row as "# category", a thumbnail row as its name, with "?" while its image is missing.
	private fun rows(activity: Activity) = children(activity).map {
		if (it is TextView) "# ${it.text}" else "${it.contentDescription}${if ((it as ImageView).drawable == null) "?" else ""}"
	}

	/**
	 * False while the grid is empty or any thumbnail still lacks its image.
	 */
	private fun loaded(activity: Activity) = rows(activity).run { isNotEmpty() && none { it.endsWith("?") } }

	/**
	 * Sends a down and then an up event for the back key.
	 */
	private fun back(activity: Activity) =
		listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

	private fun visibility(activity: Activity, id: Int) = activity.requireViewById<View>(id).visibility

	@Test
	fun showsTheCollectionGroupedByCategory() {
		serve(sample)
		val activity = open()
		runUntil { loaded(activity) }
		// Each category header comes before its wallpapers, in the sample manifest's order.
		assertEquals(listOf("# Desert", "Dunes", "Canyon", "Cactus", "# Ocean", "Lagoon", "Abyss"), rows(activity))
		assertEquals(View.GONE, visibility(activity, R.id.progress_bar))
		// A thumbnail takes one of the three columns, and a header spans all three.
		assertEquals(grid(activity).width / 3, grid(activity).getChildAt(1).width)
		assertEquals(grid(activity).getChildAt(1).width * 3, grid(activity).getChildAt(0).width)
		assertTrue(reports.isEmpty())
	}

	@Test
	fun appliesTheBlackThemeWhenInForce() {
		// Set on the shared ThemeManager without storing it, before the activity opens, so only
		// the in-memory flag decides.
		GlobalContext.get().get<ThemeManager>().active.set(true)
		val background = open().obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground)).getColor(0, 0)
		assertEquals(Color.BLACK, background)
	}

	@Test
	fun reportsFailuresAndRetriesOnlyWhenUnreachable() {
		val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
		// With no server running, the first load can't connect. It is reported as
		// ServerUnreachableException, the progress bar stays and a network callback is registered.
		val unreachable = open()
		runUntil { connectivity.networkCallbacks.isNotEmpty() }
		assertTrue(reports.single() is ServerUnreachableException)
		assertEquals(View.VISIBLE, visibility(unreachable, R.id.progress_bar))

		// Once connected, it loads again; a category that comes back gets a second header.
		val manifest = collection("dunes" to "Desert", "lagoon" to "Ocean", "cactus" to "Desert")
		// The server is started only now, before the network callbacks fire.
		serve(manifest.parentFile)
		// Two connected networks, each reported (before API 26 both may come after the first unregisters).
		connectivity.networkCallbacks.toList().forEach { callback -> (1..2).forEach { callback.onAvailable(ShadowNetwork.newInstance(it)) } }
		runUntil { loaded(unreachable) }
		// Categories are not merged: Desert appears twice because its wallpapers are not next to
		// each other in the manifest.
		assertEquals(listOf("# Desert", "dunes", "# Ocean", "lagoon", "# Desert", "cactus"), rows(unreachable))
		assertEquals(View.GONE, visibility(unreachable, R.id.progress_bar))
		// Once the reload succeeds, the network callback is unregistered.
		assertTrue(connectivity.networkCallbacks.isEmpty())

		// An unreadable manifest, then none (404): reported, the bar hidden, no retry.
		for (answer in listOf<File.() -> Unit>({ writeText("{\"wallpapers\": 7}") }, { delete() })) {
			reports.clear()
			// The served file is changed in place while the same server keeps running.
			manifest.answer()
			val failed = open()
			runUntil { reports.isNotEmpty() }
			// Both are ServerConnectionException but not the unreachable subclass, matching the
			// bad-status and unreadable-body paths of fetchWallpaperManifest.
			assertTrue(reports.single() !is ServerUnreachableException && reports.single() is ServerConnectionException)
			assertEquals(View.GONE, visibility(failed, R.id.progress_bar))
			// There are no rows and no callback, so nothing retries.
			assertTrue(rows(failed).isEmpty() && connectivity.networkCallbacks.isEmpty())
		}
	}

	@Test
	fun expandsCollapsesAndApplies() {
		serve(sample)
		val activity = open()
		runUntil { loaded(activity) }
		val thumbnails = children(activity).filterIsInstance<ImageView>()
		val shown = listOf(R.id.wallpaper_expanded, R.id.large_fab, R.id.small_fab)

		// Tapping a thumbnail shows the expanded view and both action buttons.
		thumbnails[0].performClick()
		// runUntil { true } only advances the looper by one 100 ms step.
		runUntil { true }
		assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), shown.map { visibility(activity, it) })

		// Collapsing while unfocused restores the window's dark status bar icons once it has focus again.
		val decor = activity.window.decorView
		decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		activity.onWindowFocusChanged(false)
		back(activity)
		runUntil { true }
		// Collapsed, the expanded view turns INVISIBLE, keeping its layout space, and the buttons
		// turn GONE.
		assertEquals(listOf(View.INVISIBLE, View.GONE, View.GONE), shown.map { visibility(activity, it) })
		// While the window is unfocused, the flag is left as it was.
		assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.systemUiVisibility)
		activity.onWindowFocusChanged(true)
		assertEquals(0, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

		val wallpapers = shadowOf(WallpaperManager.getInstance(app))
		thumbnails[1].performClick()
		// The large button applies the expanded wallpaper. The download runs on IO, so the test
		// waits for the system bitmap to appear.
		activity.requireViewById<View>(R.id.large_fab).performClick()
		runUntil { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }

		// Back collapses again, then leaves the screen.
		back(activity)
		runUntil { true }
		assertEquals(View.INVISIBLE, visibility(activity, R.id.wallpaper_expanded))
		back(activity)
		// With nothing expanded, back finishes the activity.
		assertTrue(activity.isFinishing)
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	fun anotherWallpaperExpandedJustAfterACollapseShowsAndKeepsItsOwnImage() {
		// The sample, served with the first full image held back until the second one is shown.
		val held = CountDownLatch(1)
		// A plain JDK HttpServer on the app's port takes the place of WallpaperServer here, so
		// that one request can be held.
		val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), URL(app.getString(R.string.wallpaper_server_url)).port), 0)
		// A cached pool lets the held dunes request block only its own thread, while the other
		// files are still served.
		slow.executor = Executors.newCachedThreadPool()
		// Serves sample files by request path and waits on the latch only for the dunes image.
		slow.createContext("/") { exchange ->
			if (exchange.requestURI.path == "/images/dunes.png") held.await()
			val bytes = File(sample, exchange.requestURI.path).readBytes()
			exchange.sendResponseHeaders(200, bytes.size.toLong())
			exchange.responseBody.use { it.write(bytes) }
		}
		slow.start()
		try {
			val activity = open() as WallpaperCollectionActivity
			runUntil { loaded(activity) }
			val thumbnails = children(activity).filterIsInstance<ImageView>()
			fun shown() = (activity.expandedView.drawable as BitmapDrawable).bitmap
			// Dunes expanded and closed, then canyon expanded before the collapse's first frame.
			thumbnails[0].performClick()
			back(activity)
			thumbnails[1].performClick()
			// Canyon's full image arrives and is shown while dunes' image is still held.
			runUntil { shown().width == 360 }
			held.countDown()
			// Waits until every coroutine in the activity's lifecycle scope, including the
			// released dunes download, has ended.
			runUntil { activity.lifecycleScope.coroutineContext.job.children.none() }
			// The late dunes result must not replace canyon: the top-left pixel still matches
			// canyon.png.
			assertEquals(File(sample, "images/canyon.png").inputStream().use(BitmapFactory::decodeStream).getPixel(0, 0), shown().getPixel(0, 0))
			// The collapse, tapped away before its first frame, does not hide it.
			assertEquals(View.VISIBLE, activity.expandedView.visibility)
		} finally {
			// Counting down again releases a handler still held if an assertion failed before the
			// release above.
			held.countDown()
			// stop(0) closes at once, without waiting for open exchanges.
			slow.stop(0)
		}
	}

	@Test
	fun dragScrollsTheGridWithinItsRowsAndTapsStillExpand() {
		// Five wallpapers, each in its own category, make ten rows; the check below confirms that
		// the last one starts past the grid's bottom.
		serve(collection("dunes" to "Desert", "canyon" to "Canyons", "cactus" to "Plants", "lagoon" to "Ocean", "abyss" to "Deep").parentFile)
		val activity = open() as WallpaperCollectionActivity
		runUntil { loaded(activity) }
		val grid = grid(activity)
		val last = grid.getChildAt(grid.childCount - 1)
		// The top of a view in window coordinates.
		fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
		// A touch at x = 20 through the window's y positions, from the first to the last.
		fun touch(vararg ys: Int) = ys.forEachIndexed { i, y ->
			val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == ys.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
			// Every event has time 0; only the action and y change.
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20f, y.toFloat(), 0))
		}
		val header = activity.requireViewById<View>(R.id.header_text_view)
		val headerTop = top(header)
		val start = top(last)
		val edge = top(grid) + grid.height
		// The last row starts below the grid's bottom edge, so there is room to scroll.
		assertTrue(start > edge)

		// A drag that starts on a thumbnail moves the rows by its distance and does not expand it.
		val from = top(grid.getChildAt(1)) + 40
		// A 100 px upward drag, starting 40 px into the first thumbnail.
		touch(from, from - 50, from - 100, from - 100)
		runUntil { true }
		// The rows move by exactly the dragged distance, and the drag doesn't count as a tap on
		// the thumbnail.
		assertEquals(start - 100, top(last))
		assertEquals(View.INVISIBLE, visibility(activity, R.id.wallpaper_expanded))
		touch(from, from - 5000, from - 5000)
		// A drag far past the end stops with the last row's bottom at the grid's edge, while the
		// header outside the grid stays put.
		assertEquals(edge, top(last) + last.height)
		assertEquals(headerTop, top(header))
		touch(from, from + 5000, from + 5000)
		// Dragging far back the other way stops where the rows started.
		assertEquals(start, top(last))

		touch(from, from - 5000, from - 5000)
		// A down and an up at one point, 10 px into the last row after scrolling to the end, count
		// as a tap and expand that thumbnail.
		touch(top(last) + 10, top(last) + 10)
		runUntil { true }
		assertEquals(View.VISIBLE, visibility(activity, R.id.wallpaper_expanded))
		assertEquals(last, activity.thumbnailView)
		// The tapped thumbnail is abyss, the last wallpaper in the manifest.
		assertEquals("abyss", activity.currentWallpaper?.name)
	}
}
