/*
 * Turns visibility callbacks for recycler view rows into impression events. Each bound row is
 * registered with a visibility tracker at a minimum visible percentage. The listener then reports
 * rows that newly became visible or invisible, passing each row's tag and its view holder.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.RecyclerViewViewVisibilityTracker

import java.util.WeakHashMap

class BringInspirationsImpressionTracker(
    private val visibilityTracker: RecyclerViewViewVisibilityTracker,
    private val minVisiblePercentageViewed: Int,
    private val visibleFunc: (View, Any, RecyclerView.ViewHolder?) -> Unit,
    private val gotInvisibleFunc: ((View, Any, RecyclerView.ViewHolder?) -> Unit)?
) {
    inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {
        private var bringViewCells: List<BringRecyclerViewCell>? = null
        private var previousVisibleViews: List<View> = emptyList()
        private var previousInvisibleViews: List<View> = emptyList()

        override fun onVisibilityChanged(
            visibleViews: List<View>,
            invisibleViews: List<View>
        ) {
            // Only views missing from the previous callback count, so previous [A, B] and now [B,
            // C] reports just C. Untagged views are skipped, which keeps the !! below from
            // failing.
            val newViews = visibleViews
                .minus(previousVisibleViews)
                .filter { it.tag != null }

            newViews.forEach { view ->
                visibleFunc.invoke(view, view.tag!!, viewHolderMap[view])
            }
            // Copies the list so the next diff compares against this callback's snapshot.
            previousVisibleViews = visibleViews.toList()

            val newInvisibleViews = invisibleViews
                .minus(previousInvisibleViews)
                .filter { it.tag != null }

            // Hidden events fire only when a handler was given.
            newInvisibleViews.forEach { view ->
                gotInvisibleFunc?.invoke(view, view.tag!!, viewHolderMap[view])
            }
            previousInvisibleViews = invisibleViews.toList()
        }
    }

    private val listener = Listener()
    /**
     * Weak keys let unreferenced rows drop out, and the lookup gives null for views that were
     * never bound.
     */
    private val viewHolderMap = WeakHashMap<View, RecyclerView.ViewHolder>()

    init {
        visibilityTracker.addVisibilityTrackerListener(listener)
    }

    /**
     * Call this on each bind so a recycled view maps to its current holder.
     */
    fun onBindView(viewHolder: RecyclerView.ViewHolder) {
        viewHolderMap[viewHolder.itemView] = viewHolder
        visibilityTracker.addView(viewHolder.itemView, minVisiblePercentageViewed)
    }


}
