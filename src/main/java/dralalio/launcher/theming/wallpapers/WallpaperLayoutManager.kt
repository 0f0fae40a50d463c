package dralalio.launcher.theming.wallpapers

import androidx.recyclerview.widget.GridLayoutManager
import dralalio.launcher.ui.RubberBandLayout

/** The wallpaper grid's columns. */
class WallpaperLayoutManager(activity: WallpaperCollectionActivity, @Suppress("UNUSED_PARAMETER") rubberBandLayout: RubberBandLayout) :
	GridLayoutManager(activity, 3)
