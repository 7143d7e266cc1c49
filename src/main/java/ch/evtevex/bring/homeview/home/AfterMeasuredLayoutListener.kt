/*
 * Computes the screen points that coach marks anchor to once the view is laid out with a nonzero
 * size. It stores them in the fragment's anchorPoints and unregisters itself after that single
 * pass.
 */
package ch.evtevex.bring.homeview.home

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.coordinatorlayout.widget.CoordinatorLayout

import ch.evtevex.bring.base.coach.BringCoachMarkAnchor
import ch.evtevex.bring.utils.extensions.dip2px

class AfterMeasuredLayoutListener(private val view: View, private val fragment: BringHomeViewFragment) : ViewTreeObserver.OnGlobalLayoutListener {

	constructor(layout: CoordinatorLayout, fragment: BringHomeViewFragment) : this(layout as View, fragment)

	override fun onGlobalLayout() {
		// While either size is zero the listener stays registered, so a later layout pass retries.
		if (view.measuredWidth <= 0 || view.measuredHeight <= 0) {
			return
		}
		view.viewTreeObserver.removeOnGlobalLayoutListener(this)
		// A fragment without a view gets an empty anchor map, and the binding is not read.
		fragment.anchorPoints = if (fragment.view == null) emptyMap() else mapOf(
			BringCoachMarkAnchor.FREE to Point(0, 0),
			BringCoachMarkAnchor.TOOLBAR_START to fragment.binding.toolbarLayout.toolbar.run {
				val coords = IntArray(2)
				getLocationOnScreen(coords)
				val (x, y) = coords
				// Left edge at half height: a toolbar at (0, 48) with height 112 gives (0, 104).
				Point(x, y + (height / 2))
			},
			BringCoachMarkAnchor.TOOLBAR_END to fragment.binding.toolbarLayout.toolbar.run {
				val coords = IntArray(2)
				getLocationOnScreen(coords)
				val (x, y) = coords
				Point(x + width, y + (height / 2))
			},
			BringCoachMarkAnchor.FIRST_BRING_ITEM to fragment.binding.rvMainView.run {
				val halfDivider = 16.dip2px()
				val coords = IntArray(2)
				getLocationOnScreen(coords).run {
					val (x, y) = coords
					Point(x, y).let { point ->
						Rect(point.x + halfDivider, point.y + halfDivider, point.x + halfDivider + 68.dip2px(), point.y + halfDivider + 66f.dip2px()).let {
							Point(it.right, it.bottom)
						}
					}
				}
			})
	}
}
