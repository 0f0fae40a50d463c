// Stand-in for androidx.core's WindowCompat (androidx.core is not served from Maven Central):
// the platform window does the work from API 30, the decor view's layout flags before it.
package androidx.core.view

import android.os.Build
import android.view.View
import android.view.Window

object WindowCompat {
	@JvmStatic
	fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
		if (Build.VERSION.SDK_INT >= 30) {
			window.setDecorFitsSystemWindows(decorFitsSystemWindows)
			return
		}
		val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		val decor = window.decorView
		decor.systemUiVisibility = if (decorFitsSystemWindows) decor.systemUiVisibility and flags.inv() else decor.systemUiVisibility or flags
	}
}
