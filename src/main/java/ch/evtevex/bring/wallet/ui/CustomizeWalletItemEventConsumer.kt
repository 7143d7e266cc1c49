/*
 * Runs the immediate side effects of customize screen clicks before any save or delete work
 * starts. Delete and Save both show the progress dialog, and Save also records the save in user
 * behaviour tracking; other actions do nothing here.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreenAction
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import io.reactivex.rxjava3.functions.Consumer

class CustomizeWalletItemEventConsumer(
    private val interactor: BringWalletInteractor
) : Consumer<BringCustomizeWalletItemEvent> {

    override fun accept(event: BringCustomizeWalletItemEvent) {
        when (event) {
            is BringCustomizeWalletItemEvent.ButtonClickedEvent -> {
                when (event.action) {
                    is CustomizeWalletItemScreenAction.Delete -> {
                        interactor.navigator.showProgressDialog.accept(true)
                    }

                    is CustomizeWalletItemScreenAction.Save -> {
                        interactor.navigator.showProgressDialog.accept(true)
                        // This tracking fires on the click, before the save result is known.
                        interactor.trackingManager.userBehaviourTracker.trackWalletSaveLoyaltyCard()
                    }

                    else -> {}
                }
            }
        }
    }
}
