package common

/** Runs [block] when it is given the back key, while [enabled]. */
open class BackPressHandler(val block: () -> Unit) {
	open val enabled: Boolean
		get() = true
}

/** A back-key handler that starts disabled. */
class SimpleBackPressCallback(block: () -> Unit) : BackPressHandler(block) {
	private var on = false

	override val enabled: Boolean
		get() = on

	fun setEnabled(enabled: Boolean) {
		on = enabled
	}
}
