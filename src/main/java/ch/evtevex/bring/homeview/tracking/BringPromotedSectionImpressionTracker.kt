/*
 * Reports impressions of promoted sections and their activators as cells become visible. It
 * registers with the base tracker under the fixed id "PromotedSection" and mode 0. Each visible
 * cell is dispatched on its type, and cells of other types are ignored.
 */
package ch.evtevex.bring.homeview.tracking

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.homeview.home.cell.CollapsibleSectionCell
import ch.evtevex.bring.homeview.home.cell.SectionActivatorCell
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking

internal class BringPromotedSectionImpressionTracker(
    private val userBehaviourTracker: BringUserBehaviourTracking,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
) : BringBaseImpressionTracker(
    visibilityTracker,
    "PromotedSection",
    0,
) {

    override fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {
        visibleCells.forEach { cell ->
            when {
                // Collapsible sections that are not promoted produce no call.
                cell is CollapsibleSectionCell ->
                    if (cell.isPromoted) {
                        userBehaviourTracker.trackShoppingListPromotedSectionImpression(
                            cell.name.getStringOrEmpty().ifEmpty { cell.sectionId },
                            impression = cell.isOpen,
                        )
                    }
                cell is SectionActivatorCell ->
                    userBehaviourTracker.trackShoppingListPromotedSectionActivatorImpression(
                        cell.activator.title ?: "Activator:${cell.sectionId}",
                    )
            }
        }
    }
}
