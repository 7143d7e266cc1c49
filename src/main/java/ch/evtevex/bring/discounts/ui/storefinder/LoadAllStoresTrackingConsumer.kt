/*
 * Records the store finder open event for the provider once the store list has loaded. The stores
 * themselves are not inspected.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountStores
import io.reactivex.rxjava3.functions.Consumer

class LoadAllStoresTrackingConsumer(private val interactor: BringDiscountStoreFinderInteractor, private val providerId: String?) : Consumer<BringDiscountStores> {
    override fun accept(stores: BringDiscountStores) {
        interactor.discountsTrackingManager.trackProvider(providerId!!, "StoreFinderOpen")
    }
}
