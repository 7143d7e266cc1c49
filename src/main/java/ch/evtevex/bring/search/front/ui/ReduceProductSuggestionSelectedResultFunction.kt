package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts

import io.reactivex.rxjava3.functions.Function

class ReduceProductSuggestionSelectedResultFunction(
    private val interactor: BringItemSearchInteractor,
    private val result: Pair<BringItem, Boolean>,
) : Function<BringMatchingDiscounts, ProductSuggestionSelectedReducer> {

    /**
     * Runs once per discounts emission. The list snapshot is read blocking on the calling thread,
     * and the sponsored and specification lookups use the toggled item from result; the item
     * details are the current list's as the discounts manager holds them.
     */
    override fun apply(discounts: BringMatchingDiscounts): ProductSuggestionSelectedReducer {
        val item = result.first
        val complementarySponsoredProducts =
            interactor.sponsoredProductManager.getComplementarySponsoredProducts(item.itemId)
        return ProductSuggestionSelectedReducer(
            item,
            interactor.listContentManager.getListContentSnapshotBlocking(),
            complementarySponsoredProducts,
            interactor.specificationsManager.getSuggestedSpecificationsForItemNow(item),
            discounts,
            interactor.bringDiscountsManager.itemDetailsForCurrentList,
            interactor.itemPurchaseConditionsToggle,
        )
    }
}
