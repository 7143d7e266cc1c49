/*
 * Returns a fixed label for any received provider configuration, and the configuration's contents
 * don't affect it.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import io.reactivex.rxjava3.functions.Function

object ReceivedProviderIntentFunction : Function<BringDiscountProviderConfiguration, String> {

    override fun apply(config: BringDiscountProviderConfiguration): String {
        return "Received provider intent"
    }

}
