/*
 * Writes a new item detail into the item details view state and rebuilds the cells from it.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle

class UpdateItemDetailsImageReducer(
    private val itemDetail: BringListItemDetail,
    private val listContent: BringListContent,
    private val itemDetailsForCurrentList: List<BringListItemDetail>,
    private val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle
) : BringItemDetailsReducer {

    /**
     * The mapper gets the previous state plus the new item detail, so the cells for the current
     * content mode already show it. The detail is also stored, while other fields such as item and
     * suggestions stay as they were.
     */
    override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
        return previousState.copy(
            cells = BringItemDetailsStateMapper(
                previousState = previousState,
                itemDetail = itemDetail,
                listContent = listContent,
                itemDetailsForCurrentList = itemDetailsForCurrentList,
                itemPurchaseConditionsToggle = itemPurchaseConditionsToggle
            ).getCells(previousState.contentMode),
            itemDetail = itemDetail
        )
    }
}
