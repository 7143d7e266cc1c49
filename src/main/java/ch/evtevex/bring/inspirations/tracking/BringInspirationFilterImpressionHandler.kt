/*
 * Reports impressions of promoted inspiration-stream filters as their cells become visible. On
 * each visibility change it keeps the InspirationStreamFilterCell items, turns each into an
 * InspirationStreamFilterEvent, and sends the promoted ones to the stream tracker's tracking
 * manager.
 */
package ch.evtevex.bring.inspirations.tracking

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.inspirations.ui.common.InspirationStreamFilterCell
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamFilterEvent
import timber.log.Timber

class BringInspirationFilterImpressionHandler(
        val inspirationStreamTracker: BringInspirationStreamTracker,
        visibilityTracker: RecyclerViewViewVisibilityTracker
) : BringBaseImpressionTracker(visibilityTracker, "InspirationStreamFilter", 1) {
    override fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {
        // Cells of any other type are dropped here.
        val cells = visibleCells.filterIsInstance<InspirationStreamFilterCell>()

        cells.forEach {
            try {
                // The event carries the inverse of the cell's isActive flag.
                val filterEvent = InspirationStreamFilterEvent(it.id, it.tags, it.name, !it.isActive, it.contentOrigin, it.campaign, it.tracking)
                // Only promoted filters are reported as impressions
                if (filterEvent.contentOrigin.isPromotedTemplate) {
                    inspirationStreamTracker.inspirationsTrackingManager.trackPromotedFilter("Impression-PF", filterEvent)
                }
            } catch (throwable: Throwable) {
                // A throwable from building or tracking one cell is logged as a warning and the
                // loop goes on, so one bad cell does not stop the rest.
                Timber.w("Wrong cell type \"" + it::class.qualifiedName + "\" in impression tracker")
            }
        }
    }
}
