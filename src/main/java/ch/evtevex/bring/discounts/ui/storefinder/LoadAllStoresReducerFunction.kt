/*
 * Turns the loaded store list into the InitialLoadReducer that fills the store finder view state
 * for the provider.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.discounts.model.BringDiscountStores
import io.reactivex.rxjava3.functions.Function

class LoadAllStoresReducerFunction(private val providerId: String?) : Function<BringDiscountStores, BringMviReducer<BringDiscountStoreFinderViewState>> {
    override fun apply(stores: BringDiscountStores): BringMviReducer<BringDiscountStoreFinderViewState> {
        // Requires a non-null providerId; the !! throws otherwise.
        return InitialLoadReducer(providerId!!, stores)
    }
}
