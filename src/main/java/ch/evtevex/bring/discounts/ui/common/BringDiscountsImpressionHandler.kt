/*
 * Turns visibility changes reported by the base impression tracker into discount impression
 * events, sending one event per discount each time it comes on screen. A set of visible discount
 * uuids is kept across callbacks. When a discount leaves the screen its entry is removed. When a
 * discount appears and has no entry, it is recorded and sent as the event that its cell's view
 * type selects. Cells that are not discount cells are ignored on both passes.
 */
package ch.evtevex.bring.discounts.ui.common

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import timber.log.Timber

/**
 * Only the tracking manager is kept here; the visibility tracker, the context string and the
 * constant 1 go to the base class.
 */
class BringDiscountsImpressionHandler(
    private val discountsTrackingManager: BringDiscountsTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    impressionTrackingContext: String
) : BringBaseImpressionTracker(visibilityTracker, impressionTrackingContext, 1) {
    /**
     * Uuids already reported and not yet seen leaving the screen. Several visible cells with the
     * same discount share one entry, so only the first of them is tracked.
     */
    private val currentlyVisibleDiscountUuids: MutableSet<String> = LinkedHashSet()
    /**
     * Runs the invisible pass before the visible pass, so a discount that scrolled out and back in
     * counts as a new impression.
     */
    override fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {

        invisibleCells
            .filterIsInstance<BringDiscountGenericCell>()
            .map { it.discount }
            .forEach { currentlyVisibleDiscountUuids.remove(it.uuid) }

        visibleCells
            .filterIsInstance<BringDiscountGenericCell>()
            .forEach { cell ->
                runCatching {
                    // Example: discount A visible, then invisible, then visible again gives two
                    // events, while A visible in two callbacks in a row gives one. The uuid is
                    // added before the event is chosen, so an unmatched ordinal still leaves it
                    // marked as seen.
                    if (!currentlyVisibleDiscountUuids.contains(cell.discount.uuid)) {
                        currentlyVisibleDiscountUuids.add(cell.discount.uuid)
                        // tracking event is chosen by the position of the cell type in its enum
                        when (cell.cellType.ordinal) {
                            // The first two view types share the general impression event.
                            0, 1 -> discountsTrackingManager.trackDiscount(
                                "DiscountsImpression",
                                cell.discount
                            )
                            2 -> discountsTrackingManager.trackDiscount(
                                "DiscountMapperImpression",
                                cell.discount
                            )
                            3 -> discountsTrackingManager.trackDiscount(
                                "OffersDiscountImpression",
                                cell.discount
                            )
                            4 -> discountsTrackingManager.trackDiscount(
                                "SearchDiscountsImpression",
                                cell.discount
                            )
                            5 -> discountsTrackingManager.trackDiscount(
                                "DiscountsItemDetailImpression",
                                cell.discount
                            )
                            // Any higher ordinal reaches the else branch, whose exception the
                            // surrounding runCatching turns into a warning log instead of a crash.
                            6 -> discountsTrackingManager.trackDiscount(
                                "BrowseDiscountsImpression",
                                cell.discount
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }.onFailure { Timber.w("Wrong cell type \"${cell::class.qualifiedName}\" in impression tracker") }
            }
    }
}
