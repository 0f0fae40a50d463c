package dralalio.launcher.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The container that holds the wallpaper screen's header and grid. */
class RubberBandLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
