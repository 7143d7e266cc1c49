/*
 * Turns each customize screen button click into a Single of a reducer. Color changes and the
 * show-on-main toggle update the card in the view state at once. Delete and Save look the item up
 * by code through the wallet manager and run the matching delete or save function. A consumer then
 * closes the progress dialog opened by CustomizeWalletItemEventConsumer and navigates to the
 * overview, and a no-op reducer is emitted.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreenAction
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class CustomizeWalletItemEventFunction(
    private val interactor: BringWalletInteractor
) : Function<BringCustomizeWalletItemEvent, Single<BringMviReducer<BringWalletViewState>>> {

    override fun apply(event: BringCustomizeWalletItemEvent): Single<BringMviReducer<BringWalletViewState>> {

        Timber.d("Customize wallet item event $event")

        when (event) {
            is BringCustomizeWalletItemEvent.ButtonClickedEvent -> {
                when (event.action) {

                    is CustomizeWalletItemScreenAction.ChangeColor -> {
                        return Single.just(
                            UpdateCardReducer(appearance = event.action.appearance)
                        )
                    }

                    is CustomizeWalletItemScreenAction.Delete -> {
                        // The lookup yields an Optional, and the delete functions emit false when
                        // nothing matches. DeleteResultConsumer shows a toast only on true but
                        // returns to the overview either way.
                        return (when (event.action.itemType) {
                            WalletItemType.LoyaltyCard ->
                                interactor.walletManager.getLoyaltyCardForCode(event.action.code)
                                    .flatMap(DeleteLoyaltyCardFunction(interactor))
                            WalletItemType.Voucher ->
                                interactor.walletManager.getVoucherForCode(event.action.code)
                                    .flatMap(DeleteVoucherFunction(interactor))
                        }).doOnSuccess(DeleteResultConsumer(interactor, event))
                            .map(DeleteResultNoOpFunction)
                    }

                    is CustomizeWalletItemScreenAction.Save -> {
                        // Save updates the loyalty card or voucher that matches the code. A
                        // missing loyalty card is created new, while a missing voucher leaves the
                        // store untouched.
                        return (when (event.action.itemType) {
                            WalletItemType.LoyaltyCard ->
                                interactor.walletManager.getLoyaltyCardForCode(event.action.code)
                                    .flatMap(SaveLoyaltyCardFunction(interactor, event))
                            WalletItemType.Voucher ->
                                interactor.walletManager.getVoucherForCode(event.action.code)
                                    .flatMap(UpdateVoucherFunction(interactor, event))
                        }).doOnSuccess(NavigateToOverviewConsumer(interactor))
                            .map(NoOpReducerFunction)
                    }

                    is CustomizeWalletItemScreenAction.ShowOnMainToggle -> {
                        return Single.just(UpdateCardReducer(showOnMain = event.action.enabled))
                    }
                }
            }
        }
    }
}
