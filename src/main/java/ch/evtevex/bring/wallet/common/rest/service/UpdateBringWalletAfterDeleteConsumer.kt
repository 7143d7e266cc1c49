/*
 * Republishes the wallet as read back from the database after a successful delete; on failure,
 * subscribers keep the wallet published before.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class UpdateBringWalletAfterDeleteConsumer(private val store: BringLocalWalletStore) : Consumer<NetworkResult<*>> {

	override fun accept(networkResult: NetworkResult<*>) {
		if (networkResult is NetworkResult.Success) {
			store.walletSubject.accept(store.loadWalletFromDao())
		}
	}
}
