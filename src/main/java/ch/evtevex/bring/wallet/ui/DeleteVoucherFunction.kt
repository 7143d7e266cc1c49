/*
 * Deletes the voucher found by the code lookup and emits whether it was deleted, or emits false
 * when no voucher was found.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.common.model.BringVoucher
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class DeleteVoucherFunction(
    private val interactor: BringWalletInteractor
) : Function<Optional<BringVoucher>, Single<Boolean>> {

    override fun apply(optional: Optional<BringVoucher>): Single<Boolean> {

        if (optional.isPresent) {
            val voucher = optional.get()
            // Delete tracking runs only when the manager reports true.
            return interactor.walletManager.deleteVoucher(voucher)
                .doOnSuccess { deleted -> if (deleted) DeleteVoucherTrackingConsumer(interactor, optional).accept(deleted) }
        }

        return Single.just(false)
    }
}
