/*
 * A stateless Rx consumer that takes a BringLoyaltyCard and does nothing with it.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

import io.reactivex.functions.Consumer

internal object BringViewFragmentOnStartLoyaltyCardConsumer : Consumer<BringLoyaltyCard> {
	override fun accept(card: BringLoyaltyCard) {
		// no-op
	}
}
