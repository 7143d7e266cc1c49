package ch.evtevex.bring.wallet.ui

import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracks that a loyalty card was opened from the overview.
 */
class OverviewHelperFunction(
    private val interactor: BringWalletInteractor
) : Consumer<ShowCardReducer> {

    /**
     * The reducer is ignored; the call only records that a loyalty card was opened.
     */
    override fun accept(reducer: ShowCardReducer) {
        interactor.trackingManager.userBehaviourTracker.trackWalletOpenLoyaltyCard()
    }
}
