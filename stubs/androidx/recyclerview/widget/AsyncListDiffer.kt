// Stand-in for androidx.recyclerview's AsyncListDiffer (androidx.recyclerview is not served from Maven Central):
// a submitted list replaces the current one at once and the adapter rebuilds its rows.
package androidx.recyclerview.widget

class AsyncListDiffer<T>(private val adapter: RecyclerView.Adapter<*>) {

	var currentList: List<T> = emptyList()
		private set

	fun submitList(list: List<T>?) {
		currentList = list ?: emptyList()
		adapter.notifyDataSetChanged()
	}
}
