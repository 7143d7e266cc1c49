/*
 * Puts an updated item and its optional sponsored-product engagement action into the item details
 * view state, and rebuilds the cells from them. The mapper receives the previous state together
 * with the new item and action. Because of that, the cells already reflect the new values before
 * they are written into the copied state.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

import java.util.Optional

internal class SpecificationChangedReducer(
    val item: BringItem,
    val engagementAction: Optional<SponsoredProduct.EngagementAction>,
    val listContent: BringListContent,
    val itemDetailsForCurrentList: List<BringListItemDetail>,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle
) : BringItemDetailsReducer {
    /**
     * An absent Optional becomes null both for the mapper and in the stored state, which clears
     * any earlier engagement action.
     */
    override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState =
        previousState.copy(
                cells = BringItemDetailsStateMapper(
                        previousState = previousState,
                        item = item,
                        engagementAction = engagementAction.orElse(null),
                        listContent = listContent,
                        itemDetailsForCurrentList = itemDetailsForCurrentList,
                        itemPurchaseConditionsToggle = itemPurchaseConditionsToggle
                ).getCells(previousState.contentMode),
                item = item,
                engagementAction = engagementAction.orElse(null)
        )
}
