/*
 * Runs for each model the sync stream emits and makes it the store's current model, so a later
 * emission overwrites an earlier one.
 */
package ch.evtevex.bring.prediction.shopperdna.store

import ch.evtevex.bring.prediction.shopperdna.model.BringShoppingBehaviourModel

import io.reactivex.rxjava3.functions.Consumer

class ShopperDNASyncHandler(private val store: BringLocalShopperDNAStore) : Consumer<BringShoppingBehaviourModel> {

	override fun accept(shoppingBehaviourModel: BringShoppingBehaviourModel) {
		store.currentShoppingBehaviourModel = shoppingBehaviourModel
	}

}
