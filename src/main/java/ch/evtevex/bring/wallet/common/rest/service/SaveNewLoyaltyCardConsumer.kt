/*
 * Writes the card from a successful create call through the card DAO, before the store reloads the
 * wallet from the database and publishes it.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class SaveNewLoyaltyCardConsumer(private val store: BringLocalWalletStore) : Consumer<NetworkResult<Optional<BringLoyaltyCard>>> {

	@Throws(Exception::class)
	override fun accept(result: NetworkResult<Optional<BringLoyaltyCard>>) {
		if (result is NetworkResult.Success) {
			val optional = result.data
			// Nothing is written for an empty Optional.
			if (optional.isPresent) {
				store.loyaltyCardDao.createCard(optional.get())
			}
		}
	}
}
