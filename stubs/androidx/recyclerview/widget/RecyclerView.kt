// Stand-in for androidx.recyclerview's RecyclerView (androidx.recyclerview is not served from Maven Central):
// one child view per adapter item, created and bound in order, measured and placed by the layout
// manager, its rows moved by a vertical drag. It neither flings, recycles nor animates.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

class RecyclerView(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

	var layoutManager: LayoutManager? = null
		set(value) {
			field = value
			value?.recyclerView = this
			requestLayout()
		}

	var adapter: Adapter<*>? = null
		set(value) {
			field = value
			value?.recyclerView = this
			rebuild()
		}

	private var contentHeight = 0
	private var lastY = 0f
	private var dragging = false

	internal fun rebuild() {
		removeAllViews()
		@Suppress("UNCHECKED_CAST")
		val adapter = adapter as Adapter<ViewHolder>? ?: return
		for (position in 0 until adapter.getItemCount()) {
			val holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position))
			adapter.onBindViewHolder(holder, position)
			addView(holder.itemView)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
		val height = layoutManager?.arrange(width - paddingLeft - paddingRight, false) ?: 0
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
	}

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		contentHeight = layoutManager?.arrange(r - l - paddingLeft - paddingRight, true) ?: 0
	}

	override fun onInterceptTouchEvent(event: MotionEvent) = drag(event)

	override fun onTouchEvent(event: MotionEvent) = drag(event) || event.actionMasked == MotionEvent.ACTION_DOWN

	// Once a vertical drag passes the touch slop it takes the gesture from the children and moves the
	// rows by the dragged distance, never past the first or the last row.
	private fun drag(event: MotionEvent): Boolean {
		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN -> {
				lastY = event.y
				dragging = false
			}
			MotionEvent.ACTION_MOVE -> {
				dragging = dragging || abs(event.y - lastY) > ViewConfiguration.get(context).scaledTouchSlop
				if (dragging) {
					scrollTo(0, (scrollY + lastY - event.y).toInt().coerceIn(0, maxOf(0, contentHeight - height)))
					lastY = event.y
				}
			}
		}
		return dragging
	}

	abstract class Adapter<VH : ViewHolder> {
		internal var recyclerView: RecyclerView? = null

		abstract fun getItemCount(): Int

		open fun getItemViewType(position: Int): Int = 0

		abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

		abstract fun onBindViewHolder(holder: VH, position: Int)

		fun notifyDataSetChanged() {
			recyclerView?.rebuild()
		}
	}

	abstract class ViewHolder(@JvmField val itemView: View)

	abstract class LayoutManager {
		internal var recyclerView: RecyclerView? = null

		/**
		 * Measures the children in the given inner width (when [place] is false) or lays them out
		 * (when true), and gives the height they take with the padding.
		 */
		internal abstract fun arrange(width: Int, place: Boolean): Int
	}
}
