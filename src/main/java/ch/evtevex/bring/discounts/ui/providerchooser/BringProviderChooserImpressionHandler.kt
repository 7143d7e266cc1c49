/*
 * Reports a discount-count impression for each discount provider cell that becomes visible in the
 * provider chooser list, driven by the visibility callbacks of its base tracker. Cells that leave
 * view are passed in but never tracked.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import timber.log.Timber

class BringProviderChooserImpressionHandler(val discountsTrackingManager: BringDiscountsTrackingManager, visibilityTracker: RecyclerViewViewVisibilityTracker) : BringBaseImpressionTracker(
        visibilityTracker, "ProviderChooserImpression", 1) {

	override fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {

		// Only discount provider cells are considered; every other kind of visible cell is
		// skipped.
		for (visible in visibleCells.filterIsInstance<BringDiscountProviderCell>()) {
			try {
				// View types 2, 3 and 4 all send the same event with the cell's discount count and
				// provider id; any other view type sends nothing.
				when (visible.viewType) {
					// favourite provider cell
					2 ->
						discountsTrackingManager.trackDiscountCount(
								visible.discountCount,
								"ProviderChooserImpression",
								visible.providerDetails.providerId
						)

					// other and new provider cells
					3,
					4 ->
						discountsTrackingManager.trackDiscountCount(
								visible.discountCount,
								"ProviderChooserImpression",
								visible.providerDetails.providerId
						)
				}
			} catch (e: Throwable) {
				// A throwable from one cell is logged as a warning and the loop goes on with the
				// remaining cells.
				Timber.w("Wrong cell type \"${visible::class.qualifiedName}\" in impression tracker")
			}
		}
	}
}
