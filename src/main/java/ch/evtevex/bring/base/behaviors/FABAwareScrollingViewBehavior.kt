/*
 * Hides the floating action button while nested content scrolls down and shows it again on scroll
 * up. The coordinator first asks onStartNestedScroll whether to follow a scroll, then reports each
 * step to onNestedScroll, which chooses hide or show from the sign of dyConsumed.
 */
package ch.evtevex.bring.base.behaviors

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A FABScrollingViewBehavior for the app's FAB (floating action button).
 * Hides the FAB when the content is scrolled down and shows it when scrolled up
 */
class FABAwareScrollingViewBehavior(
	context: Context,
	attrs: AttributeSet
) : FloatingActionButton.Behavior(context, attrs) {

	override fun onStartNestedScroll(
		coordinatorLayout: CoordinatorLayout,
		fab: FloatingActionButton,
		directTargetChild: View,
		target: View,
		nestedScrollAxes: Int,
		type: Int
	): Boolean {
		// Only purely vertical scrolls are followed; any other axes return false and no scroll
		// steps arrive.
		return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
	}

	override fun onNestedScroll(
		coordinatorLayout: CoordinatorLayout,
		fab: FloatingActionButton,
		target: View,
		dxConsumed: Int,
		dyConsumed: Int,
		dxUnconsumed: Int,
		dyUnconsumed: Int,
		type: Int,
		consumed: IntArray
	) {
		super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
		// The isOrWillBeShown and isOrWillBeHidden checks stop the same animation from restarting
		// on every step, and a dyConsumed of 0 changes nothing.
		when {
			dyConsumed > 0 && fab.isOrWillBeShown -> fab.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
				@SuppressLint("RestrictedApi")
				override fun onHidden(fab: FloatingActionButton) {
					// CoordinatorLayout skips GONE children when it dispatches nested scrolls, so
					// INVISIBLE keeps scroll-up events arriving to show the button again.
					fab.visibility = View.INVISIBLE
				}
			})
			dyConsumed < 0 && fab.isOrWillBeHidden -> fab.show()
		}
	}
}
