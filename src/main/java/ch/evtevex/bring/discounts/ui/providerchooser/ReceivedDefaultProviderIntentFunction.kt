/*
 * Returns a fixed label for a default provider intent, whether or not the Optional holds a
 * provider.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object ReceivedDefaultProviderIntentFunction : Function<Optional<BringDiscountProvider>, String> {

    override fun apply(defaultProvider: Optional<BringDiscountProvider>): String {
        return "Received provider intent"
    }

}
