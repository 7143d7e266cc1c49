/*
 * Maps each list content event to a reducer that rebuilds the item cell mapper from the current
 * list's details, valid ads, article language, purchase items, valid discounts and
 * purchase-conditions toggle. When user settings hold no list UUID, it returns the no-op reducer
 * instead.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.functions.Function

class ListContentChangedMapper(private val interactor: BringItemSearchInteractor) :
    Function<BringListContentEvent, BringItemSearchReducer> {
    override fun apply(listContentEvent: BringListContentEvent): BringItemSearchReducer {
        // User settings and the toggle are read again for each event, so changes made between
        // events take effect on the next one.
        val userSettings = interactor.userSettings
        val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle =
            interactor.itemPurchaseConditionsToggle
        val bringListUuid: String? = userSettings.bringListUuid
        if (bringListUuid != null) {
            val allListItemDetailsForList: List<BringListItemDetail> =
                interactor.listItemDetailManager.getAllListItemDetailsForListAsList(bringListUuid)
            // Only details whose assignedTo is neither null nor blank are kept, and this same
            // filtered list feeds both the cell mapper and the reducer.
            val existingListItemDetails: List<BringListItemDetail> = allListItemDetailsForList
                .filter { it.assignedTo.isNotNullOrBlank() }
            val ads = interactor.sponsoredProductManager.getValidAds()
            return UpdateItemMapperReducer(
                BringItemCellMapper(existingListItemDetails,
                    ads,
                    interactor.userSettings.currentListArticleLanguage,
                    listContentEvent.listContent.purchase,
                    interactor.bringDiscountsManager.validDiscounts,
                    itemPurchaseConditionsToggle.enabled),
                listContentEvent.listContent,
                existingListItemDetails,
                itemPurchaseConditionsToggle,
            )
        }
        // Reached only when bringListUuid is null.
        return BringItemSearchReducerNoop
    }
}
