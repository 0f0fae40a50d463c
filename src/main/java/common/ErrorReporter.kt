package common

import android.util.Log

/** Where the program's failures go: the system log. */
open class ErrorReporter {
	open fun report(exception: Exception) {
		Log.e("ErrorReporter", exception.toString(), exception)
	}
}

object ErrorReporting {
	@JvmStatic
	fun report(reporter: ErrorReporter, exception: Exception) = reporter.report(exception)
}
