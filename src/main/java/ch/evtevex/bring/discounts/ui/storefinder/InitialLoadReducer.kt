/*
 * Copies the loaded marker style into the view state and turns each store into a cluster item
 * tagged with the provider id, keeping every other state field as it was.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster
import ch.evtevex.bring.discounts.model.BringDiscountStores

class InitialLoadReducer(
	val providerId: String,
	val discountStores: BringDiscountStores
) : BringMviReducer<BringDiscountStoreFinderViewState> {

	override fun reduce(previousState: BringDiscountStoreFinderViewState): BringDiscountStoreFinderViewState =
		previousState.copy(
			mapMarker = discountStores.mapMarker,
			stores = discountStores.stores.map { BringDiscountStoreCluster(providerId, it) }
		)
}
