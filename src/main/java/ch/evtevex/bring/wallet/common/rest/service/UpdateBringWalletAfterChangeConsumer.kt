/*
 * After a successful sync, create or update, republishes the wallet as read back from the
 * database; it must run after the consumer that writes the change.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class UpdateBringWalletAfterChangeConsumer(private val store: BringLocalWalletStore) : Consumer<NetworkResult<*>> {

	@Throws(Exception::class)
	override fun accept(networkResult: NetworkResult<*>) {
		if (networkResult is NetworkResult.Success) {
			store.walletSubject.accept(store.loadWalletFromDao())
		}
	}
}
