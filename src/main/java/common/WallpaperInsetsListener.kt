package common

import android.view.View
import android.view.WindowInsets
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity

/** Pads the wallpaper screen by the system bars' insets. */
class WallpaperInsetsListener(private val activity: WallpaperCollectionActivity) : View.OnApplyWindowInsetsListener {
	override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
		val bars = insets.getInsets(WindowInsets.Type.systemBars())
		activity.rootView.setPadding(bars.left, bars.top, bars.right, bars.bottom)
		return insets
	}
}
