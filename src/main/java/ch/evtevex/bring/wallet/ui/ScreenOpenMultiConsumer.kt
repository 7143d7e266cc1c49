package ch.evtevex.bring.wallet.ui

import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracks that the scan card screen was opened.
 */
class ScreenOpenMultiConsumer(
    private val interactor: BringWalletInteractor
) : Consumer<Any> {

    override fun accept(value: Any) {
        interactor.trackingManager.userBehaviourTracker.trackWalletCreateLoyaltyCard()
    }
}
