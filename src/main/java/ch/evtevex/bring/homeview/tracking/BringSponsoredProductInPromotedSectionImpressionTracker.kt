/*
 * Sends item impressions for cells shown in a promoted section. The Listener, registered with the
 * visibility tracker in init, maps each newly visible view to a position through its own
 * viewPositionMap, then to a cell in bringViewCells. Both of these are var fields set from
 * outside. Cells whose viewType is 0 or 1 are cast to BringViewItemCell and tracked only when
 * their context is PROMOTED_SECTION.
 */
package ch.evtevex.bring.homeview.tracking

import android.view.View
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import java.util.WeakHashMap
import timber.log.Timber

/**
 * if a bring item is loaded in a promoted section, track it as promoted section hit.
 */
class BringSponsoredProductInPromotedSectionImpressionTracker(private val itemTracker: BringItemTracker,
                                                              val visibilityTracker: RecyclerViewViewVisibilityTracker) {
  val viewPositionMap = WeakHashMap<View, Int>()
  val listener = Listener()

  init {
    visibilityTracker.addVisibilityTrackerListener(listener)
  }

  inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

    var viewPositionMap = WeakHashMap<View, Int>()
    var bringViewCells: List<BringRecyclerViewCell> = listOf()

    override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
      // Views without a stored position, or whose position lies past the end of the cell list, are
      // dropped silently.
      visibleViews.mapNotNull { viewPositionMap[it] }
        .mapNotNull { bringViewCells.getOrNull(it) }
        .forEach {
          // A failed cast or any other exception is logged and skips only that cell, so the loop
          // carries on with the remaining cells.
          try {
            // only item cell view types are tracked
            if (it.viewType == 1 || it.viewType == 0) {
              val itemCell = it as BringViewItemCell
              val bringItemContext = itemCell.context

              // track promoted section hit
              if (bringItemContext == BringItemContext.PROMOTED_SECTION) {
                Timber.i("Tracking item in promoted section "
                    + it.bringItem.itemId
                    + " with spec "
                    + it.bringItem.specification)
                // Only the item id is sent along with the context, which on this path is always
                // PROMOTED_SECTION.
                itemTracker.trackBringItemImpression(bringItemContext, itemCell.bringItem.itemId)
              }
            }
          } catch (e: Exception) {
            Timber.e("Error tracking bring cell = [$it]")
          }
        }
    }
  }
}
