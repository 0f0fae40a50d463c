package common

import dralalio.launcher.theming.wallpapers.WallpaperInfo

/** A grid row showing [wallpaper]'s thumbnail. */
class WallpaperElement(val wallpaper: WallpaperInfo, val timestamp: Long)

/** A full-width grid row naming [wallpaper]'s category. */
class WallpaperHeaderElement(val wallpaper: WallpaperInfo, val timestamp: Long)
