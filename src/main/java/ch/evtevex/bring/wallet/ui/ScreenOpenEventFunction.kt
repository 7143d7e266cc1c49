/*
 * Produces the initial reducer when a wallet screen opens, as a Single for the interactor's
 * flatMapSingle. The customize screen branches on its mode. Editing a card or voucher looks the
 * item up by code and maps it to a start state, while creating a card starts from the event's code
 * and type, which are null for manual entry. The overview reads the wallet once, the scan screen
 * starts fresh and tracks the open, and an orientation change emits the restore reducer.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration
import ch.evtevex.bring.wallet.ui.model.BringWalletScreenOpenEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class ScreenOpenEventFunction(
    private val interactor: BringWalletInteractor
) : Function<BringWalletScreenOpenEvent, Single<out BringMviReducer<BringWalletViewState>>> {

    override fun apply(event: BringWalletScreenOpenEvent): Single<out BringMviReducer<BringWalletViewState>> {

        Timber.d("Screen open event: $event")

        when (event) {

            is BringWalletScreenOpenEvent.CustomizeCardScreenOpenEvent -> {
                return when (event.screenMode) {

                    // Both edit modes require a code, and a null code throws before any lookup.
                    CustomizeCardScreenConfiguration.EditCard ->
                        interactor.walletManager.getLoyaltyCardForCode(event.code!!)
                            .map(ScreenOpenCardFunction(event))

                    // Both create modes use the same start state and differ only by mode.
                    CustomizeCardScreenConfiguration.CreateCardWithAutomaticCardNumberInput, CustomizeCardScreenConfiguration.CreateCardWithManualCardNumberInput ->
                        Single.just(
                            InitCustomizeCardReducer(
                                mode = event.screenMode,
                                code = event.code,
                                codeType = event.codeType
                            )
                        )

                    CustomizeCardScreenConfiguration.EditVoucher ->
                        interactor.walletManager.getVoucherForCode(event.code!!)
                            .map(VoucherScreenOpenFunction(event))
                }

            }

            BringWalletScreenOpenEvent.OverviewScreenOpenEvent -> {
                // firstOrError completes after the current wallet value rather than following
                // later updates.
                return interactor.walletManager.localWalletStore.bringWallet
                    .firstOrError()
                    .map(ScreenOpenOverviewFunction)
            }

            BringWalletScreenOpenEvent.ScanCardScreenOpenEvent -> {
                // Opening the scan screen is tracked.
                return Single.just(InitScanCardReducer)
                    .doOnSuccess(ScreenOpenMultiConsumer(interactor))
            }

            is BringWalletScreenOpenEvent.OrientationChangedEvent -> {
                return Single.just(RestoreViewStateReducer)
            }
        }
    }
}
