/*
 * Builds the reducer for an item whose specification changed, combining the updated item and its
 * engagement action with the list content snapshot.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class ChangeSpecificationFunction constructor(val bringItem: BringItem, val engagementAction: Optional<SponsoredProduct.EngagementAction>, val interactor: BringItemDetailsInteractor) : Function<BringListContent, BringItemDetailsReducer> {
    override fun apply(listContent: BringListContent): BringItemDetailsReducer {
        // Both the item and the engagement action were fixed when the function was created. Only
        // the list content and the discount details are current.
        return SpecificationChangedReducer(bringItem, engagementAction, listContent, interactor.discountsManager.itemDetailsForCurrentList, interactor.itemPurchaseConditionsToggle)
    }
}
