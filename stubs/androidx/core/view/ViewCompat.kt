// Stand-in for androidx.core's ViewCompat (androidx.core is not served from Maven Central):
// hands the platform insets listener to the view and asks for the insets again.
package androidx.core.view

import android.view.View

object ViewCompat {
	@JvmStatic
	fun setOnApplyWindowInsetsListener(view: View, listener: View.OnApplyWindowInsetsListener?) {
		view.setOnApplyWindowInsetsListener(listener)
		view.requestApplyInsets()
	}
}
