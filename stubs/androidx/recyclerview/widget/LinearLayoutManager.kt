// Stand-in for androidx.recyclerview's LinearLayoutManager (not served from Maven Central): it
// stacks the RecyclerView's children in rows, one column unless a subclass gives more.
package androidx.recyclerview.widget

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup

open class LinearLayoutManager : RecyclerView.LayoutManager() {

	internal open fun columns(): Int = 1

	internal open fun span(position: Int): Int = 1

	/** The number of child views laid out. */
	fun getChildCount(): Int = recyclerView?.childCount ?: 0

	/** The adapter position of a child view: the children are the items in order. */
	fun getPosition(view: View): Int = recyclerView?.indexOfChild(view) ?: -1

	// A row holds columns() equal columns; an item that does not fit starts the next row, and a row is
	// as tall as its tallest child.
	override fun arrange(width: Int, place: Boolean): Int {
		val parent = recyclerView ?: return 0
		val columns = columns()
		val column = width / columns
		var top = parent.paddingTop
		var rowHeight = 0
		var used = 0
		for (position in 0 until parent.childCount) {
			val child = parent.getChildAt(position)
			val span = minOf(span(position), columns)
			if (used + span > columns) {
				top += rowHeight
				rowHeight = 0
				used = 0
			}
			val left = parent.paddingLeft + column * used
			if (place) {
				child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
			} else {
				child.measure(
					MeasureSpec.makeMeasureSpec(column * span, MeasureSpec.EXACTLY),
					ViewGroup.getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, child.layoutParams.height)
				)
			}
			rowHeight = maxOf(rowHeight, child.measuredHeight)
			used += span
		}
		return top + rowHeight + parent.paddingBottom
	}
}
