package common

import android.view.View
import android.view.WindowInsets
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity

/** Pads the wallpaper screen by the system bars' insets. */
class WallpaperInsetsListener(private val activity: WallpaperCollectionActivity) : View.OnApplyWindowInsetsListener {
	// The system window insets, unlike getInsets(Type), exist before API 30.
	@Suppress("DEPRECATION")
	override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
		activity.rootView.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
		return insets
	}
}
