/*
 * Builds the reducer stream that follows selecting a search item, given the discounts matching the
 * search. When addEvent is set, it finds the first cached recommendation model accepted for the
 * added item and reports how many recommendations are shown. It then fetches complementary
 * sponsored products and maps the list content snapshot through
 * ReduceSearchItemSelectedResultFunction with these values. Otherwise it emits one empty-search
 * reducer whose first argument is true.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.prediction.productrecommendations.ItemIdsFilter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

@Suppress("SpellCheckingInspection")
class ReduceSearchItemSelectedResult(
	private val addEvent: Boolean,
	private val interactor: BringItemSearchInteractor,
	private val result: Pair<BringItem, Boolean>,
) : Function<BringMatchingDiscounts, Observable<BringItemSearchReducer>> {

	override fun apply(matchingDiscounts: BringMatchingDiscounts): Observable<BringItemSearchReducer> {
		val addedItem = result.first

		return if (addEvent) {
			val selectedItemIds = listOf(addedItem.itemId)
			// The list holds only the added item's id, so this is that same id.
			val lastSelectedItemId = selectedItemIds.lastOrNull()
			// This is null when nothing is cached; orEmpty below then finds no model, and the
			// recommendation list is empty.
			val sortedModels = interactor.productRecommendationsManager
				.localProductRecommendationsStore
				.cachedProductRecommendations
				?.sortedModels
			// First cached recommendation model that matches the selected items
			val model = sortedModels.orEmpty()
				.asSequence()
				.filter(ItemIdsFilter(selectedItemIds, lastSelectedItemId ?: addedItem.itemId))
				.firstOrNull()
			val productRecommendations = model?.recommendations
				?.toList()
				.orEmpty()
				.let {
					// Tracking fires only with at least one recommendation, so a miss or an empty
					// model reports nothing.
					if (it.isNotEmpty()) {
						interactor.userBehaviourTracker
							.trackShoppingListSearchProductRecommendationShown(it.size)
					}
					it
				}
			val sponsoredProduct = interactor.sponsoredProductManager.getComplementarySponsoredProducts(addedItem.itemId)

			// Recommendations and sponsored products are computed before the snapshot is read, and
			// the mapping function captures them.
			interactor.listContentManager.listContentSnapshotAsync
				.toObservable()
				.map<BringItemSearchReducer>(
					ReduceSearchItemSelectedResultFunction(
						result = result,
						complementaryProducts = sponsoredProduct,
						recommendedItemsForSelection = productRecommendations,
						interactor = interactor,
						discountsInSearch = matchingDiscounts,
					),
				)
		} else {
			Observable.just<BringItemSearchReducer>(
				BringEmptySearchResultReducer(
					true,
					interactor.itemPurchaseConditionsToggle,
				),
			)
		}
	}
}
