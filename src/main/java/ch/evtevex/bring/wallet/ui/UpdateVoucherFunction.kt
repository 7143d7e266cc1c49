package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.wallet.common.BringWalletManagerUpdateVoucher1
import ch.evtevex.bring.wallet.common.BringWalletManagerUpdateVoucher2
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStoreUpdateBringWalletAfterChange11
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStoreUpdateBringWalletAfterChange12
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStoreUpdateVoucher1
import ch.evtevex.bring.wallet.common.rest.service.BringWalletServiceExternalSyntheticLambda4
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreenAction
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * For vouchers only showOnMain from the Save action is sent; name, code and colour are ignored.
 */
class UpdateVoucherFunction(
    private val interactor: BringWalletInteractor,
    private val event: BringCustomizeWalletItemEvent
) : Function<Optional<BringVoucher>, Single<out Any>> {

    override fun apply(optional: Optional<BringVoucher>): Single<out Any> {
        if (optional.isPresent) {
            val walletManager = interactor.walletManager
            val voucher = optional.get()
            // This cast holds because the function is only created in the Save branch.
            val showOnMain = ((event as BringCustomizeWalletItemEvent.ButtonClickedEvent).action as CustomizeWalletItemScreenAction.Save).showOnMain
            val localWalletStore = walletManager.localWalletStore
            val userIdentifier = localWalletStore.userSettings.getUserIdentifier()
            val walletService = localWalletStore.walletService
            val voucherUuid = voucher.uuid!!
            // The local update, the wallet refresh and the manager callback run in this order, and
            // only after a successful response.
            return walletService.bringWalletRetrofitService.updateVoucher(userIdentifier, voucherUuid, showOnMain)
                .mapNetworkResponse(BringWalletServiceExternalSyntheticLambda4(walletService))
                .doOnSuccess(BringLocalWalletStoreUpdateVoucher1(localWalletStore))
                .doOnSuccess(BringLocalWalletStoreUpdateBringWalletAfterChange11(localWalletStore))
                .map(BringLocalWalletStoreUpdateBringWalletAfterChange12)
                .doOnSuccess(BringWalletManagerUpdateVoucher1(walletManager))
                .map(BringWalletManagerUpdateVoucher2)
        }
        // A missing voucher still emits Unit, so NavigateToOverviewConsumer hides the dialog and
        // leaves the screen.
        return Single.just(Unit)
    }
}
