package common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Puts the expanded view, scaled by [scale] and clipped from [startBounds] (itself) to [clipBounds]
 * (its own coordinates), over the thumbnail when its X and Y are [finalBounds]' left and top.
 */
class Zoom(val scale: Float, val startBounds: Rect, val clipBounds: Rect, val finalBounds: RectF)

object ZoomAnimations {

	/** The zoom that covers [thumbnail] with the middle of [expanded], as a centre crop does. */
	fun calculateZoom(thumbnail: View, expanded: View): Zoom {
		val at = IntArray(2)
		thumbnail.getLocationInWindow(at)
		val (thumbX, thumbY) = at
		(expanded.parent as View).getLocationInWindow(at)
		val scale = maxOf(thumbnail.width.toFloat() / expanded.width, thumbnail.height.toFloat() / expanded.height)
		val clipWidth = thumbnail.width / scale
		val clipHeight = thumbnail.height / scale
		val clipLeft = (expanded.width - clipWidth) / 2
		val clipTop = (expanded.height - clipHeight) / 2
		// With the pivot p, a point c of the view lands at X + p + (c - p) * scale.
		val x = thumbX - at[0] - clipLeft * scale - expanded.pivotX * (1 - scale)
		val y = thumbY - at[1] - clipTop * scale - expanded.pivotY * (1 - scale)
		return Zoom(
			scale,
			Rect(0, 0, expanded.width, expanded.height),
			Rect(clipLeft.toInt(), clipTop.toInt(), (clipLeft + clipWidth).toInt(), (clipTop + clipHeight).toInt()),
			RectF(x, y, x + expanded.width, y + expanded.height)
		)
	}

	/** Animates [view]'s clip from [startBounds] to [clipBounds], its corners from [fromRadius] to [toRadius]. */
	fun clipAnimator(view: View, startBounds: Rect, clipBounds: Rect, fromRadius: Float, toRadius: Float): ValueAnimator {
		var radius = fromRadius
		view.clipBounds = startBounds
		view.outlineProvider = object : ViewOutlineProvider() {
			override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(view.clipBounds, radius)
		}
		view.clipToOutline = true
		return ValueAnimator.ofObject(RectEvaluator(), startBounds, clipBounds).apply {
			addUpdateListener {
				view.clipBounds = it.animatedValue as Rect
				radius = fromRadius + (toRadius - fromRadius) * it.animatedFraction
				view.invalidateOutline()
			}
		}
	}
}

/** At the end of a collapse (or its cancel), hides [view], undoes the zoom and runs [block]; while it runs, it is [view]'s tag. */
class ZoomEndListener(private val view: View, private val startBounds: Rect, private val block: () -> Unit) : AnimatorListenerAdapter() {
	override fun onAnimationStart(animation: Animator) {
		view.tag = animation
	}

	override fun onAnimationEnd(animation: Animator) {
		view.visibility = View.INVISIBLE
		view.translationX = 0f
		view.translationY = 0f
		view.scaleX = 1f
		view.scaleY = 1f
		view.clipBounds = startBounds
		view.clipToOutline = false
		block()
	}
}
