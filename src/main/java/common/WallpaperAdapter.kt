package common

import android.animation.Animator
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import dralalio.launcher.theming.wallpapers.WallpaperInfo
import dralalio.launcher.theming.wallpapers.readServerFile

/** The wallpaper grid: a header row per run of one category, a thumbnail per wallpaper; a tap expands it. */
class WallpaperAdapter(private val activity: WallpaperCollectionActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	val differ = AsyncListDiffer<Any>(this)

	override fun getItemCount() = differ.currentList.size

	override fun getItemViewType(position: Int) =
		if (differ.currentList[position] is WallpaperHeaderElement) R.layout.wallpaper_header_row else R.layout.wallpaper_thumbnail_row

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (val element = differ.currentList[position]) {
			is WallpaperHeaderElement -> (holder.itemView as TextView).text = element.wallpaper.category
			is WallpaperElement -> {
				val thumbnail = holder.itemView as ImageView
				thumbnail.contentDescription = element.wallpaper.name
				load(element.wallpaper.thumbnail, thumbnail)
				thumbnail.setOnClickListener { expand(thumbnail, element.wallpaper) }
			}
		}
	}

	private fun load(path: String, view: ImageView) = readServerFile(activity, path, BitmapFactory::decodeStream, view::setImageBitmap)

	/** The reverse of the activity's collapseWallpaper: the full image zooms out of [thumbnail]. */
	private fun expand(thumbnail: ImageView, wallpaper: WallpaperInfo) {
		activity.thumbnailView = thumbnail
		activity.currentWallpaper = wallpaper
		val expanded = activity.expandedView
		// A collapse still running would hide the expanded view when it ends: it ends now instead.
		(expanded.tag as? Animator)?.cancel()
		expanded.setImageDrawable(thumbnail.drawable)
		// A full image that arrives once another wallpaper has been expanded is not shown.
		readServerFile(activity, wallpaper.image, BitmapFactory::decodeStream) { if (activity.currentWallpaper === wallpaper) expanded.setImageBitmap(it) }
		val zoom = ZoomAnimations.calculateZoom(thumbnail, expanded)
		expanded.x = zoom.finalBounds.left
		expanded.y = zoom.finalBounds.top
		expanded.scaleX = zoom.scale
		expanded.scaleY = zoom.scale
		val cornerRadius = 16 * expanded.resources.displayMetrics.density / zoom.scale
		ZoomAnimations.clipAnimator(expanded, zoom.clipBounds, zoom.startBounds, cornerRadius, 0f).apply {
			interpolator = DecelerateInterpolator()
			duration = 250L
		}.start()
		expanded.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
			.setInterpolator(DecelerateInterpolator()).setDuration(250L)
		expanded.visibility = View.VISIBLE
		activity.collapseCallback.setEnabled(true)
		activity.largeFab.show()
		activity.smallFab.show()
	}
}
