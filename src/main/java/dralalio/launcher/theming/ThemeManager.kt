package dralalio.launcher.theming

import android.app.Activity
import android.content.Context
import app.coroutine.ThemeSource
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Keeps whether the black theme is on, stored in the app's preferences. */
class ThemeManager(context: Context) : ThemeSource {

	private val preferences = context.getSharedPreferences("theme", Context.MODE_PRIVATE)

	@JvmField
	val active = AtomicBoolean(preferences.getBoolean(KEY_BLACK, false))

	private val white = ThemeState(false, this)
	private val black = ThemeState(true, this)

	/** The theme in force. */
	val current: ThemeState
		get() = stateFor(active.get())

	fun stateFor(black: Boolean): ThemeState = if (black) this.black else white

	/** Puts [black] in force; [persist] also stores it, and [activity], if given, is recreated to show it. */
	suspend fun applyTheme(black: Boolean, persist: Boolean, activity: Activity?) {
		active.set(black)
		if (persist) {
			withContext(Dispatchers.IO) { preferences.edit().putBoolean(KEY_BLACK, black).commit() }
		}
		activity?.recreate()
	}

	private companion object {
		const val KEY_BLACK = "black"
	}
}
