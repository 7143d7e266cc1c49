package ch.evtevex.bring.base.views.recyclerview

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

/**
 * Disables nested scrolling when this RecyclerView is placed inside another RecyclerView
 * and registers a lifecycle observer for it.
 */
fun RecyclerView.enableEnhancedNestedScrolling(lifecycle: Lifecycle) {
	// Nested scrolling is off only when the direct parent is a RecyclerView.
	isNestedScrollingEnabled = parent !is RecyclerView

	lifecycle.addObserver(RecyclerViewLifecycleObserver(this))
}

/**
 * Scrolls to the given position after a delay of 500 ms.
 *
 * @param position which index to scroll to
 */
fun RecyclerView?.smoothScrollingToPosition(position: Int) {
	// A null receiver does nothing. The delayed call uses scrollToPosition, which jumps without
	// animation.
	this?.postDelayed(Runnable {
		layoutManager?.scrollToPosition(position)
	}, 500)
}
