package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.bringoffers.ui.browse.BringOffersBrowseInteractor
import io.reactivex.rxjava3.functions.Consumer

// Shared consumer: kind 0 tracks opening the scan card screen (target is the wallet interactor),
// any other kind shows the progress dialog of the offers browse screen (target is its interactor).
class ScreenOpenMultiConsumer(
    private val kind: Int,
    private val target: Any
) : Consumer<Any> {

    /**
     * Any kind other than 0 assumes the offers browse interactor; a mismatched target throws
     * ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> (target as BringWalletInteractor).trackingManager.userBehaviourTracker.trackWalletCreateLoyaltyCard()
            else -> (target as BringOffersBrowseInteractor).navigator.activity.showProgressDialog()
        }
    }
}
