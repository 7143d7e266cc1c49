/*
 * Builds the search result cells from a store set: the selected store goes first and is marked,
 * and the first and last cells are flagged. An empty store set yields a single empty-state cell.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringEmptyStateCell
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster
import ch.evtevex.bring.discounts.model.BringDiscountStores

internal class SearchStoreReducer(
	val providerId: String,
	val discountStores: BringDiscountStores,
	val selectedStoreUuid: String?
) : BringMviReducer<BringDiscountStoreFinderViewState> {

	override fun reduce(previousState: BringDiscountStoreFinderViewState): BringDiscountStoreFinderViewState {
		// the selected store, if any, is moved to the top of the list
		val sortedStores = if (selectedStoreUuid != null) {
			// Sorting by a Boolean in descending order puts true first, and the sort is stable, so
			// [A, B, C] with B selected gives [B, A, C].
			discountStores.stores.sortedByDescending { it.uuid == selectedStoreUuid }
		} else {
			discountStores.stores
		}
		return previousState.copy(
			searchCells = if (sortedStores.isNotEmpty()) {
				sortedStores.mapIndexed { index, store ->
					BringDiscountStoreCluster(providerId, store).let { clusterItem ->
						DiscountStoreCell(
							clusterItem = clusterItem,
							selected = store.uuid == selectedStoreUuid,
							first = (index == 0),
							last = (index == sortedStores.lastIndex)
						)
					}
				}
			} else {
				listOf(BringEmptyStateCell())
			}
		)
	}
}
