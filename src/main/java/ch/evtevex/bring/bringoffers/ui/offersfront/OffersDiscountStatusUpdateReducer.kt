/*
 * Recomputes each discount cell's current status against the shopping list and sets each provider
 * cell's discount count from the digest. All other cells pass through unchanged.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.discounts.ui.DiscountStatus

data class OffersDiscountStatusUpdateReducer(
    val listContent: BringListContent,
    val itemDetails: List<BringListItemDetail>,
    val discountsDigest: BringDiscountsDigest?,
) : BringOffersFrontReducer {

   val purchase: List<BringItem> = listContent.purchase

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState {
      return previousState.copy(cells = previousState.cells.map { cell ->
         when (cell) {
            is BringDiscountsProviderCell -> {
               // With no digest or no entry for this provider id, the count is 0. Otherwise the
               // first matching entry's count is used.
               cell.copy(
                     discountCells = cell.discountCells.map { discountCell ->
                        val discount = discountCell.discount
                        // The status is derived from the purchase items and item details each
                        // time, so any stale status in the cell is replaced.
                        discountCell.copy(currentDiscountStatus = DiscountStatus.getDiscountCurrentStatus(this.purchase, this.itemDetails, discount))
                     },
                     discountCount = discountsDigest?.mappingDigest?.find { it.providerId == cell.providerId }?.count ?: 0
               )
            }
            else                 -> cell
         }
      })
   }
}
