// Stand-in for androidx.core's ContentLoadingProgressBar (androidx.core is not served from Maven Central):
// a progress bar that show() makes visible and hide() removes, at once.
package androidx.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class ContentLoadingProgressBar(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {

	fun show() {
		visibility = VISIBLE
	}

	fun hide() {
		visibility = GONE
	}
}
