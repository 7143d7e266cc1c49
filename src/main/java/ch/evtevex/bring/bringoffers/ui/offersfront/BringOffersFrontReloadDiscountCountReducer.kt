/*
 * Updates only the discount count on each provider cell from a new discounts digest, and leaves
 * all other cells and state fields as they were.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.discounts.model.BringDiscountsDigest

data class BringOffersFrontReloadDiscountCountReducer(
    val discountsDigest: BringDiscountsDigest,
) : BringOffersFrontReducer {
    override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState =
        previousState.copy(
            cells = previousState.cells.map { cell ->
                when (cell) {
                    is BringDiscountsProviderCell -> {
                        // Uses the first digest entry with the cell's provider id; if there is
                        // none, the count becomes 0, so a cell showing 3 with no entry drops to 0.
                        val discountCount = discountsDigest.mappingDigest.find { mappingDigest ->
                            mappingDigest.providerId == cell.providerId
                        }?.count ?: 0
                        // only copy the cell when the count actually changed
                        if (discountCount != cell.discountCount) {
                            cell.copy(discountCount = discountCount)
                        } else {
                            cell
                        }
                    }

                    else -> cell
                }
            },
        )
}
