/*
 * Rebuilds the item details cells after discount matches change, but only while item details are
 * shown and a discount cell is already present. The item is re-read from the list content by uuid,
 * and a state mapper is built from it. The cell sequence is then assembled by hand rather than
 * through getCells, ending with a static cell, with nulls dropped.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.ui.common.MatchingDiscountWithTitleCell
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode

class UpdateDiscountAssignmentReducer(
    private val listContent: BringListContent,
    private val itemDetailsForCurrentList: List<BringListItemDetail>,
    private val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle
) : BringItemDetailsReducer {

    override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
        val cells = previousState.cells
        val item = previousState.item

        // Both conditions must hold; in any other mode, or without a
        // MatchingDiscountWithTitleCell, the state is returned as is.
        return if (previousState.contentMode == ItemDetailsContentMode.ITEM_DETAILS && cells.filterIsInstance<MatchingDiscountWithTitleCell>().isNotEmpty()) {
            val currentState = previousState.copy()
            // A null uuid is looked up as an empty string, and whenever the lookup yields null the
            // item from the state is used.
            val currentItem = listContent.getItemByUuid(item.uuid ?: "") ?: item
            val newList: List<BringRecyclerViewCell> = BringItemDetailsStateMapper(
                previousState = currentState,
                listContent = listContent,
                item = currentItem,
                itemDetailsForCurrentList = itemDetailsForCurrentList,
                itemPurchaseConditionsToggle = itemPurchaseConditionsToggle
            ).run {
                // List order follows this chain: edit cell, discounts, specifications, image,
                // engagement action, attributes, settings, history, then a delete cell for user
                // items only.
                sequenceOf<BringRecyclerViewCell?>(
                    SpecificationsEditCell(
                        bringItem = this.item,
                        isSponsored = currentState.isSponsoredProduct
                    )
                ) +
                    mapMatchingDiscounts() +
                    mapSpecificationsAndFlavours() +
                    mapItemImage() +
                    mapEngagementAction() +
                    mapItemAttributesIfNeeded() +
                    mapSettings() +
                    mapHistory() +
                    if (this.item.isUserItem) {
                        DeleteUserItemCell(this.item, currentState.listUuid)
                    } else {
                        null
                    }
            }.plus(BringStaticCell(15)).filterNotNull().toList()

            previousState.copy(
                cells = newList
            )
        } else {
            previousState
        }
    }
}
