package app.coroutine

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope

/** Loads the drawable of [request] and runs it through the request's icon processor; null when nothing was loaded. */
internal suspend fun CoroutineScope.IconDrawableCoroutine(request: IconRequest, context: Context): Drawable? {
    val drawable = request.loadDrawable(context) ?: return null
    // The processor is only read once a drawable was loaded.
    return request.processor.value.process(drawable, request.options, request.key, request.theme)
}
