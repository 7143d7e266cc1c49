/*
 * Deletes the voucher's local row once the backend call has succeeded; the store chains the wallet
 * reload after this, so the order matters.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class DeleteVoucherConsumer(private val store: BringLocalWalletStore,
									  private val voucherUuid: String) : Consumer<NetworkResult<*>> {

	@Throws(Exception::class)
	override fun accept(result: NetworkResult<*>) {
		if (result is NetworkResult.Success) {
			store.voucherDao.database.delete("VOUCHERS", "uuid = ?", arrayOf(voucherUuid))
		}
	}
}
