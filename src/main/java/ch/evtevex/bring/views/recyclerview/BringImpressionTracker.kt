/*
 * Reports when bound RecyclerView item views become visible or invisible, via a VisibilityTracker.
 * onBindView registers each item view with the tracker and remembers its holder. The tracker's
 * callback compares the new lists with the previous ones and calls the callbacks only for newly
 * changed views that carry a tag. cellsUpdated resets that memory.
 */
package ch.evtevex.bring.views.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.ui.recyclerview.VisibilityTracker

import java.util.WeakHashMap

/**
 * Delegate logic for tracking when a View is on screen.
 */
class BringImpressionTracker(private val visibilityTracker: VisibilityTracker,
							 private val minVisiblePercentageViewed: Int,
							 private val visibleFunc: (view: View, data: Any, viewHolder: RecyclerView.ViewHolder?) -> Unit,
							 private val gotInvisibleFunc: ((view: View, data: Any, viewHolder: RecyclerView.ViewHolder?) -> Unit)? = null) {

	/**
	 * Weak keys let recycled or detached item views be collected, and a missing entry gives a null
	 * holder to the callbacks.
	 */
	private val viewHolderMap: WeakHashMap<View, RecyclerView.ViewHolder> = WeakHashMap()

	init {
		visibilityTracker.setVisibilityTrackerListener(Listener())
	}

	fun onBindView(viewHolder: RecyclerView.ViewHolder) {
		viewHolderMap[viewHolder.itemView] = viewHolder
		// The percentage threshold is the same for every view.
		visibilityTracker.addView(viewHolder.itemView, minVisiblePercentageViewed)
	}

	/**
	 * Call the method if cells got deleted or added
	 */
	fun cellsUpdated() {
		// A fresh listener forgets the previously reported views, so the current ones get reported again
		visibilityTracker.setVisibilityTrackerListener(Listener())
	}

	private inner class Listener : VisibilityTracker.VisibilityTrackerListener {

		/**
		 * Each Listener starts empty, so its first callback reports every tagged visible view.
		 */
		private var previousVisibleViews: List<View> = emptyList()
		private var previousInvisibleViews: List<View> = emptyList()

		override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
			(visibleViews - previousVisibleViews).filter { it.tag != null }.forEach {
				visibleFunc.invoke(it, it.tag, viewHolderMap[it])
			}
			previousVisibleViews = visibleViews.toList()

			(invisibleViews - previousInvisibleViews).filter { it.tag != null }.forEach {
				gotInvisibleFunc?.invoke(it, it.tag, viewHolderMap[it])
			}
			previousInvisibleViews = invisibleViews.toList()
		}
	}
}
