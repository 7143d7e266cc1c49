/*
 * Sends the user back with an error when the configuration is absent or has no purchase modules;
 * otherwise it tracks the "view" event. The value passes on unchanged.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class PurchaseLoadedConsumer(private val interactor: BringPremiumActivatorInteractor) :
    Consumer<Optional<BringPremiumActivatorConfig>> {
    override fun accept(t: Optional<BringPremiumActivatorConfig>) {
        if (!t.isPresent || t.get().purchase.isEmpty()) {
            interactor.navigator.showAnErrorOccurredAndGoBack()
        } else {
            interactor.trackEvent("view")
        }
    }
}
