/*
 * Stores the voucher from a successful create call so that the wallet reload, which the store
 * chains right after this consumer, already sees it.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.wallet.common.model.BringVoucher
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class CreateVoucherConsumer(private val store: BringLocalWalletStore) : Consumer<NetworkResult<Optional<BringVoucher>>> {

	@Throws(Exception::class)
	override fun accept(result: NetworkResult<Optional<BringVoucher>>) {
		if (result is NetworkResult.Success) {
			val optional = result.data
			// An empty Optional writes nothing, but the reload still runs.
			if (optional.isPresent) {
				store.voucherDao.saveVoucher(optional.get())
			}
		}
	}
}
