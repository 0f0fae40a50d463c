// Stand-in for androidx.recyclerview's GridLayoutManager (not served from Maven Central):
// rows of spanCount equal columns, an item taking as many columns as its SpanSizeLookup says.
package androidx.recyclerview.widget

import android.content.Context

open class GridLayoutManager(context: Context, var spanCount: Int) : LinearLayoutManager() {

	var spanSizeLookup: SpanSizeLookup = object : SpanSizeLookup() {
		override fun getSpanSize(position: Int): Int = 1
	}

	override fun columns(): Int = spanCount

	override fun span(position: Int): Int = spanSizeLookup.getSpanSize(position)

	abstract class SpanSizeLookup {
		abstract fun getSpanSize(position: Int): Int
	}
}
