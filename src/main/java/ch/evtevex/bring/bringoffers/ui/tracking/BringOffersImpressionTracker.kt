/*
 * Tracks brochure impressions in a brochure list on top of the base impression tracker, which is
 * given the visibility tracker, the key "BROCHURES_ON_BROWSE_VIEW" and the number 10. Each bound
 * row is handed to the inherited onBindView. When the base class reports a visibility change, one
 * brochure impression event is sent per visible BrochureCell.
 */
package ch.evtevex.bring.bringoffers.ui.tracking

import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.common.offers.ui.BrochureCell

internal class BringOffersImpressionTracker(
    private val offersTracking: BringOffersTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
) : BringBaseImpressionTracker(
    visibilityTracker,
    "BROCHURES_ON_BROWSE_VIEW",
    10,
), BringImpressionTrackingContract {

    override fun onBindView(viewHolder: RecyclerView.ViewHolder, cell: BringRecyclerViewCell) {
        // Only the row's view and its binding adapter position reach the base class, and the cell
        // argument is not used here.
        onBindView(viewHolder.itemView, viewHolder.bindingAdapterPosition)
    }

    override fun onCellVisibilityChanged(
        visibleCells: List<BringRecyclerViewCell>,
        invisibleCells: List<BringRecyclerViewCell>,
    ) {
        // Invisible cells, and visible cells that are not brochures, send no event.
        visibleCells.filterIsInstance<BrochureCell>().forEach { brochureCell ->
            offersTracking.trackBrochureImpression(
                eventName = "ImpressionBrochureBrochureList",
                brochure = brochureCell.brochure,
            )
        }
    }
}
