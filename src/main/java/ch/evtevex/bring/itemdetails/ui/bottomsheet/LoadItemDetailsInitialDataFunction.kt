/*
 * Used as the combiner of the zip in BringItemDetailsInteractor.loadItemDetails. It receives one
 * value from each of its six sources and yields a single ItemDetailsInformationReducer.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDiscountData
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import io.reactivex.rxjava3.functions.Function6
import java.util.Optional

/**
 * Joins what the expanded sheet shows about an item (engagement action, last modification and its
 * user, item detail, assigned discount, matching discounts) with the list content into the reducer
 * that shows it.
 */
internal class LoadItemDetailsInitialDataFunction(private val interactor: BringItemDetailsInteractor) :
    Function6<Optional<SponsoredProduct.EngagementAction>,
        Pair<BringUser?, Optional<BringListItemHistory>>,
        Optional<BringListItemDetail>,
        Optional<ItemDetailsDiscountData>,
        BringMatchingDiscounts,
        BringListContent,
        BringItemDetailsReducer> {

    /**
     * The parameter order must match the source order in the zip: engagement action, history with
     * its user, item detail, assigned discount, matching discounts, and list content. A mismatch
     * would not compile, because each position has its own type.
     */
    override fun apply(
        engagementAction: Optional<SponsoredProduct.EngagementAction>,
        historyAndUser: Pair<BringUser?, Optional<BringListItemHistory>>,
        itemDetail: Optional<BringListItemDetail>,
        discount: Optional<ItemDetailsDiscountData>,
        matchingDiscounts: BringMatchingDiscounts,
        listContent: BringListContent,
    ): BringItemDetailsReducer {
        // The item details for the current list and the purchase-conditions toggle are read from
        // the interactor when the zip fires, not when loading started.
        return ItemDetailsInformationReducer(
            engagementAction,
            historyAndUser,
            itemDetail,
            discount,
            matchingDiscounts,
            listContent,
            interactor.discountsManager.itemDetailsForCurrentList,
            interactor.itemPurchaseConditionsToggle,
        )
    }
}
