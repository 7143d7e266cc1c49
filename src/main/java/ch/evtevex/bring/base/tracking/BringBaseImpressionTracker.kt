/*
 * Translates the shared tracker's view visibility events into cell events: each bound view is
 * remembered with its position, and reported views are looked up in the current cell list before
 * reaching the subclass. Call cellsUpdated whenever the list changes, so stale positions and this
 * context's tracking state are discarded.
 */
package ch.evtevex.bring.base.tracking

import android.view.View
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import java.util.WeakHashMap

@Deprecated("")
abstract class BringBaseImpressionTracker(
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
    val impressionTrackingContext: String,
    val minVisiblePercentageViewed: Int,
) : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

    val viewPositionMap = WeakHashMap<View, Int>()
    var bringViewCells: List<BringRecyclerViewCell> = emptyList()

    init {
        visibilityTracker.addVisibilityTrackerListener(this)
    }

    fun cellsUpdated(bringViewCells: List<BringRecyclerViewCell>) {
        viewPositionMap.clear()
        this.bringViewCells = bringViewCells
        // Removing this context's map makes every view bound afterwards count as new, so its first
        // visible check reports it again.
        visibilityTracker.contextualTrackingInfoMaps.remove(impressionTrackingContext)
    }

    fun onBindView(view: View, position: Int) {
        viewPositionMap[view] = position
        visibilityTracker.addView(view, minVisiblePercentageViewed, impressionTrackingContext)
    }

    final override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
        // Views never bound here, or whose position lies past the end of the current list, are
        // dropped without notice.
        onCellVisibilityChanged(
            visibleViews.mapNotNull { viewPositionMap[it] }
                .mapNotNull { bringViewCells.getOrNull(it) }
                .toList(),
            invisibleViews.mapNotNull { viewPositionMap[it] }
                .mapNotNull { bringViewCells.getOrNull(it) }
                .toList()
        )
    }

    abstract fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>)
}
