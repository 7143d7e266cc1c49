/*
 * Rebuilds the search view state from new list content, item details and item mapper. It re-reads
 * the selected item from the new content, then hands everything to getUpdatedViewState, which
 * produces the next state.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.core.itemdetails.BringListItemDetail

class UpdateItemMapperReducer(
    val itemMapper: BringItemCellMapper,
    val listContent: BringListContent,
    val listItemDetail: List<BringListItemDetail>,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemSearchReducer {
    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {
        val selectedItemUuid = previousState.selectedItem?.uuid
        // Both checks matter: a selected item whose uuid is null is treated like no selection at
        // all.
        val updatedItem = if (previousState.selectedItem != null && selectedItemUuid != null) {
            // The selection is looked up again by uuid in the new content, so the state carries
            // the current version of the item rather than the copy held by the old state.
            listContent.getItemByUuid(uuid = selectedItemUuid)
        } else {
            // With no usable selection, null is passed on as the selected item.
            null
        }
        // Unlike the pantry and recommendation reducers, this one rebuilds through
        // getUpdatedViewState whatever the searchViewState is.
        return previousState.getUpdatedViewState(
            selectedItem = updatedItem,
            listContent = listContent,
            itemDetailsForCurrentList = listItemDetail,
            itemMapper = itemMapper,
            itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
        )
    }
}
