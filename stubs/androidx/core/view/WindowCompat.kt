// Stand-in for androidx.core's WindowCompat (androidx.core is not served from Maven Central):
// the platform window (API 30+) does the work.
package androidx.core.view

import android.view.Window

object WindowCompat {
	@JvmStatic
	fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
		window.setDecorFitsSystemWindows(decorFitsSystemWindows)
	}
}
