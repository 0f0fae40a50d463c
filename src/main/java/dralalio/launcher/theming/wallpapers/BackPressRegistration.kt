package dralalio.launcher.theming.wallpapers

import common.BackPressHandler
import common.BaseActivity

object BackPressRegistration {
	/** Gives [activity]'s back key to [callback] while it is enabled, before the handlers registered earlier. */
	fun register(activity: BaseActivity, callback: BackPressHandler) {
		activity.backPressHandlers += callback
	}
}
