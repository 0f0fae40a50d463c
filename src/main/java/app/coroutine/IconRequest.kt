package app.coroutine

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable

/** The icon of the app [key] (a package name), [options] pixels square, drawn under [theme] by [processor]. */
class IconRequest(
    val key: String,
    val options: Int,
    val theme: Resources.Theme?,
    val processor: Lazy<IconProcessor> = lazy { FitProcessor() },
) {
    /** The app's icon, or null when the package is not installed. */
    fun loadDrawable(context: Context): Drawable? = try {
        context.packageManager.getApplicationIcon(key)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/** Turns a loaded icon into the one shown. */
fun interface IconProcessor {
    fun process(drawable: Drawable, options: Int, key: String, theme: Resources.Theme?): Drawable
}

/** Gives the icon its own state, themed when it takes a theme and bounded to an [options]-pixel square. */
class FitProcessor : IconProcessor {
    override fun process(drawable: Drawable, options: Int, key: String, theme: Resources.Theme?) =
        drawable.mutate().apply {
            if (theme != null && canApplyTheme()) applyTheme(theme)
            setBounds(0, 0, options, options)
        }
}
