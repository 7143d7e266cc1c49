/*
 * Ignores the configuration it receives and always returns the same text, so each provider config
 * reload emits one identical message.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration

object ReloadDiscountProviderConfigMessage : io.reactivex.rxjava3.functions.Function<BringDiscountProviderConfiguration, String> {
    override fun apply(configuration: BringDiscountProviderConfiguration): String {
        return "Reload of discounts provider config called"
    }
}
