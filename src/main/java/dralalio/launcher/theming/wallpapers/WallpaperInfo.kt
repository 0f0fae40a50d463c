package dralalio.launcher.theming.wallpapers

import kotlinx.serialization.Serializable

/** One wallpaper of the collection; [thumbnail] and [image] are paths on the wallpaper server. */
@Serializable
class WallpaperInfo(val id: String, val name: String, val category: String, val thumbnail: String, val image: String)

/** The wallpaper server's manifest.json. */
@Serializable
class WallpaperCollectionManifest(val timestamp: Long, val wallpapers: List<WallpaperInfo>)
