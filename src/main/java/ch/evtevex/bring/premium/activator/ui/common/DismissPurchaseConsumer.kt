/*
 * Tracks the "dismiss" event for each purchase-screen dismissal; the Boolean is ignored.
 */
package ch.evtevex.bring.premium.activator.ui.common

import io.reactivex.rxjava3.functions.Consumer

class DismissPurchaseConsumer(private val interactor: BringPremiumActivatorInteractor) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        interactor.trackEvent("dismiss")
    }
}
