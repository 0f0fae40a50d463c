package common

import android.view.View
import android.view.Window

/** Holds the screen's system-bar controller. */
class SystemUiController(@Suppress("UNUSED_PARAMETER") window: Window, decorView: View) {
	val impl = SystemUiControllerImpl(decorView)
}

/** Gives the system bars light or dark icons; what is asked while the window is unfocused is applied on focus. */
class SystemUiControllerImpl(private val decorView: View) {
	private var focused = false
	private var asked = 0
	private var light = 0

	fun onWindowFocused() {
		focused = true
		apply()
	}

	fun onWindowUnfocused() {
		focused = false
	}

	fun setLightStatusBars(on: Boolean) = set(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, on)

	fun setLightNavigationBars(on: Boolean) = set(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, on)

	private fun set(flag: Int, on: Boolean) {
		asked = asked or flag
		light = if (on) light or flag else light and flag.inv()
		if (focused) apply()
	}

	private fun apply() {
		decorView.systemUiVisibility = decorView.systemUiVisibility and asked.inv() or light
	}
}
