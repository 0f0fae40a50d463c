package app.coroutine

import android.content.Context
import android.content.res.Resources
import android.view.ContextThemeWrapper
import kotlin.math.roundToInt

/** A context wrapped with a theme, which it keeps in [themeResId]. */
class ThemedContextWrapper(base: Context, @JvmField val themeResId: Int) : ContextThemeWrapper(base, themeResId)

object ThemeRebaseApi29 {
    @JvmStatic
    fun rebase(theme: Resources.Theme) = theme.rebase()
}

enum class TimeUnits(val millis: Long) {
    HOURS(3_600_000), MINUTES(60_000)
}

object Durations {
    /** The whole units in [millis], truncated. */
    @JvmStatic
    fun inWhole(millis: Long, unit: TimeUnits) = millis / unit.millis
}

object MathHelpers {
    @JvmStatic
    fun roundToInt(value: Float) = value.roundToInt()
}
