/*
 * Makes smoothScrollToPosition use a custom scroller that lines the target item up with the start
 * edge on horizontal scrolls, at a fixed time per pixel that depends on screen density.
 */
package ch.evtevex.bring.base.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithSmoothScroll(
	context: Context,
	orientation: Int,
) : LinearLayoutManager(context, orientation, false) {

	override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
		// Negative positions start no scroll. The state argument is ignored.
		if (position > -1) {
			val linearSmoothScroller = StartSnappedSmoothScroller(recyclerView.context).apply {
				targetPosition = position
			}
			startSmoothScroll(linearSmoothScroller)
		}
	}

	override fun supportsPredictiveItemAnimations() = true

	inner class StartSnappedSmoothScroller(context: Context) :
		LinearSmoothScroller(context) {
		override fun getHorizontalSnapPreference() = SNAP_TO_START
		/**
		 * Returns milliseconds per pixel. On a 400 dpi screen that is 100 / 400 = 0.25 ms, four
		 * times slower than the library default of 25 / densityDpi.
		 */
		override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
			100F / displayMetrics.densityDpi

		/**
		 * Asks the enclosing layout manager which way the target lies, so scrolling can start
		 * before the target view is laid out.
		 */
		override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
			return this@LinearLayoutManagerWithSmoothScroll.computeScrollVectorForPosition(targetPosition)
		}
	}
}
