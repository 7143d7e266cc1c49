/*
 * Stores newly received specification suggestions in the item details view state and rebuilds its
 * cells. A BringItemDetailsStateMapper is built from the previous state plus the suggestions and
 * the list data. Its cells for the current content mode replace the old ones.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.prediction.specification.model.BringSpecification

internal class ShowSuggestedSpecificationsReducer(
    val specificationsResult: List<BringSpecification>,
    val listContent: BringListContent,
    val itemDetailsForCurrentList: List<BringListItemDetail>,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle
) : BringItemDetailsReducer {

    override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
        val stateMapper = BringItemDetailsStateMapper(
                previousState = previousState,
                specificationsResult = specificationsResult,
                listContent = listContent,
                itemDetailsForCurrentList = itemDetailsForCurrentList,
                itemPurchaseConditionsToggle = itemPurchaseConditionsToggle
        )
        // The copy keeps every other field, such as item and content mode, from the previous
        // state.
        return previousState.copy(
                cells = stateMapper.getCells(previousState.contentMode),
                suggestedSpecifications = specificationsResult
        )
    }
}
