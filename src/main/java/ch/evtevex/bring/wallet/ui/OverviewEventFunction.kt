/*
 * Handles overview screen events for the interactor's flatMapSingle, returning a Single of a
 * reducer for each event. Create and edit events only navigate and emit the no-op reducer. Create
 * goes to the scan screen, and edit goes to the customize screen in card or voucher edit mode,
 * keyed by the item's code and type. View events emit a reducer that shows the card or voucher and
 * record tracking on success. Closing the dialog dismisses it, and the edit button reads the
 * current wallet once to enter edit mode.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration
import ch.evtevex.bring.wallet.ui.model.BringWalletOverviewEvent
import ch.evtevex.bring.wallet.ui.model.NavigationDestination
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class OverviewEventFunction(
    private val interactor: BringWalletInteractor
) : Function<BringWalletOverviewEvent, Single<out BringMviReducer<BringWalletViewState>>> {

    override fun apply(event: BringWalletOverviewEvent): Single<out BringMviReducer<BringWalletViewState>> {

        Timber.d("Overview screen event: $event")

        when (event) {

            BringWalletOverviewEvent.CreateCardEvent -> {
                interactor.navigator.navigate(NavigationDestination.ScanCardDestination)
                // Navigation already ran inside apply, so the Single only carries an unchanged
                // state.
                return Single.just(WalletNoOpReducer)
            }

            is BringWalletOverviewEvent.LoyaltyCardEditEvent -> {
                val card = event.loyaltyCard
                interactor.navigator.navigate(
                    NavigationDestination.CustomizeCardDestination(CustomizeCardScreenConfiguration.EditCard, card.code, card.codeType)
                )
                return Single.just(WalletNoOpReducer)
            }

            is BringWalletOverviewEvent.LoyaltyCardViewEvent ->
                return Single.just(ShowCardReducer(event.loyaltyCard))
                    .doOnSuccess(OverviewHelperFunction(interactor))

            is BringWalletOverviewEvent.VoucherEditEvent -> {
                val voucher = event.voucher
                interactor.navigator.navigate(
                    NavigationDestination.CustomizeCardDestination(CustomizeCardScreenConfiguration.EditVoucher, voucher.code, voucher.codeType)
                )
                return Single.just(WalletNoOpReducer)
            }

            is BringWalletOverviewEvent.VoucherViewEvent -> {
                return Single.just(ShowVoucherReducer(event.voucher))
                    .doOnSuccess(ShowVoucherTrackingConsumer(interactor, event))
            }

            BringWalletOverviewEvent.CloseDialogEvent -> {
                return Single.just(DialogDismissReducer)
            }

            is BringWalletOverviewEvent.EditButtonCLickedEvent -> {
                // firstOrError takes the wallet's current value so the Single completes instead of
                // following later changes. It errors if the stream ends empty.
                return interactor.walletManager.localWalletStore.bringWallet
                    .firstOrError()
                    .map(EditButtonFunction(event))
            }
        }
    }
}
