/*
 * Accepts each BringLoyaltyCard emitted to it and discards it without reading any of its fields.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

import io.reactivex.functions.Consumer

internal object OnStartLoyaltyCardConsumer : Consumer<BringLoyaltyCard> {
	override fun accept(bringLoyaltyCard: BringLoyaltyCard) {
	}
}
