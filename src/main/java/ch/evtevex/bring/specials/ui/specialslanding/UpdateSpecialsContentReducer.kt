/*
 * Rebuilds every landing cell after the list content, item details, discounts, ads or language
 * change. It builds the cells from the specials front and list style already held in the view
 * state. The reducer feeds its inputs into an item cell mapper and passes that mapper to the
 * shared cell generator on BringSpecialsLandingReducer. It then copies the new cells and inputs
 * into the state, while header fields, list uuid, front and style carry over.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper

/**
 * Rebuilds all landing cells from the given list content.
 * Leaves the state unchanged until the specials front and the list style are loaded.
 */
data class UpdateSpecialsContentReducer(
    val selectedListName: String,
    val listContent: BringListContent,
    val listItemDetail: List<BringListItemDetail>,
    val discounts: List<BringDiscountEntity>,
    val ads: Map<String, SponsoredProduct>,
    val articleLanguage: String,
    val userListsCount: Int,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle
) : BringSpecialsLandingReducer {
    override fun reduce(previousState: BringSpecialsLandingViewState): BringSpecialsLandingViewState {
        val specialsFront = previousState.specialsFront
        val listStyle = previousState.listStyle
        // The cell generator needs both values, so if either is null the previous state is
        // returned unchanged.
        if (specialsFront == null || listStyle == null) return previousState

        // The purchase-conditions toggle reaches the mapper only as its enabled boolean, read once
        // per reduce.
        val itemCellMapper = BringItemCellMapper(
            listItemDetail, ads, articleLanguage,
            listContent.purchase, discounts,
            itemPurchaseConditionsToggle.enabled
        )

        val recyclerViewItems = BringSpecialsLandingReducer.generateAllCells(
            specialsFront,
            selectedListName,
            listContent.purchase.size,
            itemCellMapper,
            previousState.listStyle,
            listContent,
            userListsCount
        )

        // The copy arguments are positional, so their order must match the view state's
        // constructor parameters exactly.
        return previousState.copy(
            previousState.headerImageUrl,
            previousState.headerTitleText,
            previousState.headerSubtitleText,
            selectedListName,
            previousState.selectedListUuid,
            recyclerViewItems,
            previousState.specialsFront,
            listContent.purchase,
            listItemDetail,
            ads,
            discounts,
            articleLanguage,
            previousState.listStyle
        )
    }
}
