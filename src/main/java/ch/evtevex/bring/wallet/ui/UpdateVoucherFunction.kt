/*
 * Saves the show-on-main choice of a Save click for the voucher found by code and emits the
 * manager's update result. When no voucher matches, it emits Unit so the save chain still
 * completes and navigates to the overview.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreenAction
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class UpdateVoucherFunction(
    private val interactor: BringWalletInteractor,
    private val event: BringCustomizeWalletItemEvent
) : Function<Optional<BringVoucher>, Single<out Any>> {

    override fun apply(optional: Optional<BringVoucher>): Single<out Any> {
        if (optional.isPresent) {
            val walletManager = interactor.walletManager
            val voucher = optional.get()
            val showOnMain = ((event as BringCustomizeWalletItemEvent.ButtonClickedEvent).action as CustomizeWalletItemScreenAction.Save).showOnMain
            // The local update, the wallet refresh and the tracking run in this order, and only
            // after a successful response.
            return walletManager.updateVoucher(voucher, showOnMain)
        }
        // Any value works here, since NavigateToOverviewConsumer and NoOpReducerFunction ignore
        // it.
        return Single.just(Unit)
    }
}
