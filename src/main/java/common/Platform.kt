package common

import android.os.Build

/** The app's screens. */
enum class ScreenId { NIAGARA_WALLPAPERS }

/** What the running system supports. */
object Platform {
	val supportsLightSystemBars = Build.VERSION.SDK_INT >= 23
}
