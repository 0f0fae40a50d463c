// Stand-in for SDK 36's android.app.wallpaper.WallpaperDescription, for tests only: Robolectric's
// ShadowWallpaperManager names this class in its methods, and the SDK 35 android-all jar lacks it, so
// WallpaperManager could not load without it. Nothing uses its members.
package android.app.wallpaper;

public final class WallpaperDescription {
}
