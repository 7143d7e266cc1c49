/*
 * Tracks when the empty-state activator cell becomes visible, building on
 * BringBaseImpressionTracker with the given section id and mode. Only EmptyStateMainViewCell
 * triggers a tracking call. Any other visible cell is logged as a warning.
 */
package ch.evtevex.bring.homeview.tracking

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.homeview.home.cell.EmptyStateMainViewCell
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import timber.log.Timber

internal class BringEmptyStateActivatorImpressionTracker(
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    bringSectionId: String,
    mode: Int
) : BringBaseImpressionTracker(
    visibilityTracker, bringSectionId, mode
) {
    /**
     * Must be assigned before any EmptyStateMainViewCell turns visible; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    override fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {
        visibleCells.forEach { cell ->
            when (cell) {
                is EmptyStateMainViewCell -> {
                    Timber.d("EmptyState Activator got visible")
                    userBehaviourTracker.trackShoppingListEmptyStateActivatorImpression()
                }
                else -> {
                    // Unexpected cells are only logged, so a wrong cell type never reaches the
                    // tracker.
                    Timber.w("Wrong cell type \"${cell::class.qualifiedName}\" in impression tracker")
                }
            }
        }
    }
}
