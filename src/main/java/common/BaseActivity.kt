/*
 * Feeds the platform's lifecycle callbacks into its own LifecycleRegistry so lifecycle-aware code
 * can observe the activity. It reads the theme state through the ThemeManager that Koin supplies,
 * and passes back presses to the handlers in backPressHandlers.
 */
package common

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.coroutine.CommonUtils
import dralalio.launcher.theming.ThemeManager
import dralalio.launcher.theming.ThemeState
import org.koin.android.ext.android.get

/** An activity with a lifecycle (for lifecycleScope), the theme in force, and back-key handlers. */
abstract class BaseActivity : Activity(), LifecycleOwner {

	private val registry = LifecycleRegistry(this)
	internal val backPressHandlers = ArrayList<BackPressHandler>()

	override val lifecycle: Lifecycle
		get() = registry

	abstract var rootView: ViewGroup
	abstract val screenId: ScreenId

	/**
	 * Looked up again on each read, so a caller sees the state at that moment.
	 */
	val themeState: ThemeState
		get() = CommonUtils.readThemeState(get<ThemeManager>())

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
	}

	override fun onStart() {
		super.onStart()
		registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
	}

	override fun onResume() {
		super.onResume()
		registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
	}

	override fun onPause() {
		// Down events reach the registry before super runs, while up events reach it after super,
		// so observers hear of a pause before the platform's own pause.
		registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		super.onPause()
	}

	override fun onStop() {
		registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
		super.onStop()
	}

	override fun onDestroy() {
		registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		super.onDestroy()
	}

	/** The most recently registered enabled handler takes the press; without one, the activity does. */
	@Deprecated("Deprecated in Java")
	override fun onBackPressed() {
		// lastOrNull scans from the end, so the newest enabled handler wins. A
		// SimpleBackPressCallback that has not been enabled is skipped.
		val handler = backPressHandlers.lastOrNull { it.enabled }
		if (handler != null) handler.block() else super.onBackPressed()
	}
}
