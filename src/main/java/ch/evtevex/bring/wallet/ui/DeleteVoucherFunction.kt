package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStoreDeleteVoucher1
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStoreUpdateBringWalletAfterDelete11
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStoreUpdateBringWalletAfterDelete12
import ch.evtevex.bring.wallet.common.rest.service.BringWalletServiceExternalSyntheticLambda2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class DeleteVoucherFunction(
    private val interactor: BringWalletInteractor
) : Function<Optional<BringVoucher>, Single<Boolean>> {

    /**
     * Same flow as the loyalty card delete, with tracking added as the last step.
     */
    override fun apply(optional: Optional<BringVoucher>): Single<Boolean> {

        if (optional.isPresent) {
            val voucher = optional.get()
            val localWalletStore = interactor.walletManager.localWalletStore
            // A voucher found in the store must carry a uuid; `!!` throws otherwise.
            val voucherUuid = voucher.uuid!!
            val userIdentifier = localWalletStore.userSettings.getUserIdentifier()
            val walletService = localWalletStore.walletService
            // The local steps and the tracking run only after the server confirms the delete. A
            // missing voucher returns false and tracks nothing.
            return walletService.bringWalletRetrofitService.deleteVoucher(userIdentifier, voucherUuid)
                .mapNetworkResponse(BringWalletServiceExternalSyntheticLambda2(), "")
                .doOnSuccess(BringLocalWalletStoreDeleteVoucher1(localWalletStore, voucherUuid))
                .doOnSuccess(BringLocalWalletStoreUpdateBringWalletAfterDelete11(localWalletStore))
                .map(BringLocalWalletStoreUpdateBringWalletAfterDelete12)
                .doOnSuccess(DeleteVoucherTrackingConsumer(interactor, optional))
        }

        return Single.just(false)
    }
}
