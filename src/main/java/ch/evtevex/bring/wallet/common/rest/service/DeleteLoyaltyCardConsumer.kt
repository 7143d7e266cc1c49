/*
 * Removes the card's local row only after the backend reports success, and before the wallet
 * reload that the store chains next.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class DeleteLoyaltyCardConsumer(private val store: BringLocalWalletStore,
									   private val loyaltyCardUuid: String) : Consumer<NetworkResult<*>> {

	@Throws(Exception::class)
	override fun accept(result: NetworkResult<*>) {
		if (result is NetworkResult.Success) {
			// Deleting a uuid that has no local row changes nothing.
			store.loyaltyCardDao.database.delete(
				"LOYALTY_CARDS", "uuid = ?", arrayOf(loyaltyCardUuid))
		}
	}
}
