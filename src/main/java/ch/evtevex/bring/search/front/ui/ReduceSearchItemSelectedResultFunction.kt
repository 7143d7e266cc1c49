/*
 * Combines a search selection's toggle result with each list content emission into an
 * ItemSelectedFromSearchReducer. The captured values stay fixed, while suggested specifications
 * and item details are read from the interactor each time apply runs.
 */
package ch.evtevex.bring.search.front.ui

import android.graphics.Bitmap

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts

import io.reactivex.rxjava3.functions.Function

class ReduceSearchItemSelectedResultFunction(
    private val result: Pair<BringItem, Boolean>,
    private val complementaryProducts: List<Pair<BringItem, Bitmap>>,
    private val recommendedItemsForSelection: List<String>,
    private val interactor: BringItemSearchInteractor,
    private val discountsInSearch: BringMatchingDiscounts?,
) : Function<BringListContent, ItemSelectedFromSearchReducer> {

    /**
     * The item passed on is the first component of the toggle pair, and content is the emitted
     * list content, unchanged.
     */
    override fun apply(content: BringListContent): ItemSelectedFromSearchReducer {
        val item = result.first
        val suggestedSpecifications = interactor.specificationsManager.getSuggestedSpecificationsForItemNow(item)
        // discountsInSearch must be non-null by the time apply runs; a null throws
        // NullPointerException here.
        val discounts = discountsInSearch!!
        val itemDetailsForCurrentList = interactor.bringDiscountsManager.itemDetailsForCurrentList
        return ItemSelectedFromSearchReducer(
            item,
            content,
            complementaryProducts,
            recommendedItemsForSelection,
            suggestedSpecifications,
            discounts,
            itemDetailsForCurrentList,
            interactor.itemPurchaseConditionsToggle,
        )
    }
}
