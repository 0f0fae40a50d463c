/*
 * Shows a grid of downloadable wallpapers grouped by category, and shrinks an expanded wallpaper
 * back into its thumbnail. onCreate applies the theme, binds the views, installs a grid layout
 * manager whose span lookup reads the adapter's current list, registers the back-press callbacks
 * and launches loadWallpapers. loadWallpapers gets the manifest from fetchCollection on the IO
 * dispatcher and turns it into header and wallpaper rows. When the server is unreachable, it waits
 * for connectivity and loads again. collapseWallpaper turns off collapseCallback and restores the
 * system bar appearance that was captured in onCreate.
 */
package dralalio.launcher.theming.wallpapers

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import common.BackPressHandler
import common.BaseActivity
import common.ConnectivityObserver
import common.ErrorReporter
import common.ErrorReporting
import common.Platform
import common.ScreenId
import common.SimpleBackPressCallback
import common.SystemUiController
import common.WallpaperAdapter
import common.WallpaperElement
import common.WallpaperHeaderElement
import common.WallpaperInsetsListener
import common.ZoomAnimations
import common.ZoomEndListener

import dralalio.launcher.R
import dralalio.launcher.ui.RubberBandLayout
import dralalio.launcher.util.exception.ServerConnectionException
import dralalio.launcher.util.exception.ServerUnreachableException

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.get

class WallpaperCollectionActivity : BaseActivity() {

	companion object

	private val collection = ScreenId.NIAGARA_WALLPAPERS
	private val connectivityObserver: ConnectivityObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ConnectivityObserver>() }
	private val errorReporter: ErrorReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ErrorReporter>() }
	internal lateinit var collapseCallback: SimpleBackPressCallback
	private lateinit var adapter: WallpaperAdapter
	override lateinit var rootView: ViewGroup
	private lateinit var systemUi: SystemUiController
	private lateinit var recyclerView: RecyclerView
	internal lateinit var expandedView: ImageView
	internal lateinit var largeFab: FloatingActionButton
	internal lateinit var smallFab: FloatingActionButton
	internal lateinit var progressBar: ContentLoadingProgressBar
	/**
	 * When this is null, collapseWallpaper has no thumbnail to animate toward, so it just makes
	 * the expanded view invisible.
	 */
	internal var thumbnailView: ImageView? = null
	private lateinit var rubberBandLayout: RubberBandLayout
	private lateinit var headerTextView: TextView
	internal var currentWallpaper: WallpaperInfo? = null
	/**
	 * Set once in onCreate, and used by collapseWallpaper to put the status and navigation bars
	 * back the way they were.
	 */
	private var lightSystemBars = false
	private val backPressHandler = BackPressHandler { finish() }

	override val screenId: ScreenId
		get() = this.collection

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The theme must be set before setContentView so the layout inflates with it; the overlay
		// is then applied on top with force set to true.
		setTheme(if (themeState.appearance.current.isBlack) {
			R.style.SettingsTheme_Black
		} else {
			R.style.SettingsTheme
		})
		theme.applyStyle(R.style.WallpapersThemeOverlay, true)
		setContentView(R.layout.wallpapers_activity)

		rootView = findViewById(R.id.root_view)

		WindowCompat.setDecorFitsSystemWindows(window, false)
		systemUi = SystemUiController(window, window.decorView)

		// True only when the platform supports light bars and the decor view already has the light
		// status bar flag set.
		lightSystemBars = Platform.supportsLightSystemBars &&
				window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

		rubberBandLayout = findViewById(R.id.rubber_band_layout)
		headerTextView = findViewById(R.id.header_text_view)
		recyclerView = findViewById(R.id.recycler_view)
		progressBar = findViewById(R.id.progress_bar)
		expandedView = findViewById(R.id.wallpaper_expanded)
		largeFab = findViewById(R.id.large_fab)
		smallFab = findViewById(R.id.small_fab)

		ViewCompat.setOnApplyWindowInsetsListener(rootView, WallpaperInsetsListener(this))

		recyclerView.run {
			layoutManager = WallpaperLayoutManager(this@WallpaperCollectionActivity, rubberBandLayout).apply {
				spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

					// This reads the adapter field, which is assigned later in onCreate, so it
					// depends on layout not asking for spans before then. A full-width header
					// makes each category start on a new row.
					override fun getSpanSize(position: Int): Int {
						// Section headers take the full row.
						return if (this@WallpaperCollectionActivity.adapter.differ.currentList[position] is WallpaperHeaderElement) spanCount else 1
					}
				}
			}
		}
		adapter = WallpaperAdapter(this)
		recyclerView.adapter = adapter

		smallFab.setOnClickListener { collapseWallpaper() }
		BackPressRegistration.register(this, backPressHandler)
		collapseCallback = SimpleBackPressCallback { collapseWallpaper() }.also {
			BackPressRegistration.register(this, it)
		}
		lifecycleScope.launch { loadWallpapers() }
	}

	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)
		if (hasFocus) {
			systemUi.impl.onWindowFocused()
			return
		}
		systemUi.impl.onWindowUnfocused()
	}

	/** Hides the buttons and shrinks the expanded wallpaper back into its thumbnail. */
	fun collapseWallpaper() {
		largeFab.hide()
		smallFab.hide()
		// Once collapsed, this callback stops handling back presses until something enables it
		// again.
		collapseCallback.setEnabled(false)
		systemUi.impl.setLightStatusBars(lightSystemBars)
		systemUi.impl.setLightNavigationBars(lightSystemBars)
		val thumbnail = thumbnailView
		if (thumbnail != null) {
			val expanded = expandedView
			val zoom = ZoomAnimations.calculateZoom(thumbnail, expanded)
			val set = AnimatorSet()
			// The result is 16dp in pixels, and the clip radius is divided by the scale. For
			// example, at density 2 and scale 0.25 the radius is 32 / 0.25 = 128 before scaling,
			// which shows as 32px after the view shrinks.
			val cornerRadius = 16 * expanded.resources.displayMetrics.density
			val scale = zoom.scale
			// The clip, position and scale animators all start together and share the interpolator
			// and 250 ms duration set below.
			val builder = set.play(ZoomAnimations.clipAnimator(expanded, zoom.startBounds, zoom.clipBounds, 0f, cornerRadius / scale))
			builder.with(ObjectAnimator.ofFloat(expanded, View.X, zoom.finalBounds.left))
			builder.with(ObjectAnimator.ofFloat(expanded, View.Y, zoom.finalBounds.top))
			builder.with(ObjectAnimator.ofFloat(expanded, View.SCALE_X, scale))
			builder.with(ObjectAnimator.ofFloat(expanded, View.SCALE_Y, scale))
			set.addListener(ZoomEndListener(expanded, zoom.startBounds) {})
			set.interpolator = DecelerateInterpolator()
			set.setDuration(250L)
			set.start()
		} else {
			expandedView.visibility = View.INVISIBLE
		}
	}

	private suspend fun loadWallpapers() {
		progressBar.show()
		val response = fetchCollection()
		response.onSuccess { manifest ->
			val elements = ArrayList<Any>()
			var previous: WallpaperInfo? = null
			for (wallpaper in manifest.wallpapers) {
				if (wallpaper.category != previous?.category) {
					elements.add(WallpaperHeaderElement(wallpaper, manifest.timestamp))
				}
				elements.add(WallpaperElement(wallpaper, manifest.timestamp))
				previous = wallpaper
			}
			largeFab.setOnClickListener { applyWallpaper(this@WallpaperCollectionActivity, manifest) }
			progressBar.hide()
			adapter.differ.submitList(elements)
		}
		// On success there is no exception, so the method ends here.
		val exception = response.exceptionOrNull() ?: return
		delay(500L)
		// Throwables that are not Exceptions are rethrown rather than reported.
		if (exception !is Exception) {
			throw exception
		}
		ErrorReporting.report(errorReporter, exception)
		// Only an unreachable server leads to a retry; any other failure hides the spinner and
		// leaves the list empty.
		if (exception !is ServerUnreachableException) {
			progressBar.hide()
			return
		}
		// Wait until the server can be reached again, then retry.
		progressBar.show()
		connectivityObserver.awaitConnection()
		// Each retry calls the method again, so it shows the spinner and fetches again.
		loadWallpapers()
	}

	/**
	 * Only ServerConnectionException becomes a failed Result; any other exception escapes to the
	 * coroutine. The fetch runs on Dispatchers.IO, and the result comes back on the caller's
	 * context.
	 */
	private suspend fun fetchCollection(): Result<WallpaperCollectionManifest> {
		return try {
			Result.success(withContext(Dispatchers.IO) {
				fetchWallpaperManifest(this@WallpaperCollectionActivity)
			})
		}
		catch (e: ServerConnectionException) {
			Result.failure(e)
		}
	}
}
