/*
 * Error callback for the sync stream that logs the failure and resets the store's current model.
 */
package ch.evtevex.bring.prediction.shopperdna.store

import ch.evtevex.bring.prediction.shopperdna.model.BringShoppingBehaviourModel

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class ShopperDNASyncErrorHandler(private val store: BringLocalShopperDNAStore) : Consumer<Throwable> {

	override fun accept(e: Throwable) {
		Timber.e(e, "failed to load shopping dna model")
		// The empty default replaces any earlier model, so readers get the empty model instead of
		// the previous one.
		store.currentShoppingBehaviourModel = BringShoppingBehaviourModel()
	}

}
