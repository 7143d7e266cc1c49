/*
 * Reports when tracked item views become visible or invisible, passing each view's tag and its
 * ViewHolder to the callbacks. Bound holders register their item view with the visibility tracker
 * at the given minimum visible percentage, and the inner listener compares each visibility report
 * with the previous one. Only views that newly joined a list are reported, and views without a tag
 * are skipped.
 */
package ch.evtevex.bring.ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

class BringImpressionTracker(
        private val visibilityTracker: RecyclerViewViewVisibilityTracker,
        private val minVisiblePercentageViewed: Int,
        private val visibleFunc: (view: View, tag: Any, viewHolder: RecyclerView.ViewHolder?) -> Unit,
        private val gotInvisibleFunc: ((view: View, tag: Any, viewHolder: RecyclerView.ViewHolder?) -> Unit)? = null
) {

    init {
        visibilityTracker.setVisibilityTrackerListener(Listener())
    }

    /**
     * Weak keys let views that are no longer referenced elsewhere drop out of the map.
     */
    private val viewHolderMap: MutableMap<View, RecyclerView.ViewHolder> = WeakHashMap()

    fun onBindView(viewHolder: RecyclerView.ViewHolder) {
        viewHolderMap[viewHolder.itemView] = viewHolder
        visibilityTracker.addView(viewHolder.itemView, minVisiblePercentageViewed)
    }

    fun cellsUpdated() {
        // A new listener starts with empty previous lists, so every tagged view currently visible
        // is reported again.
        visibilityTracker.setVisibilityTrackerListener(Listener())
    }

    private inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {
        private var previousVisibleViews: List<View> = emptyList()
        private var previousInvisibleViews: List<View> = emptyList()

        override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {

            // Only new entries fire: previous [A, B] and now [B, C] calls visibleFunc for C alone.
            visibleViews.minus(previousVisibleViews).filter { it.tag != null }.forEach {
                visibleFunc(it, it.tag, viewHolderMap[it])
            }
            previousVisibleViews = visibleViews.toList()

            invisibleViews.minus(previousInvisibleViews).filter { it.tag != null }.forEach {
                // With no gotInvisibleFunc the previous list is still updated but nothing is
                // reported.
                gotInvisibleFunc?.invoke(it, it.tag, viewHolderMap[it])
            }
            previousInvisibleViews = invisibleViews.toList()
        }

    }
}
