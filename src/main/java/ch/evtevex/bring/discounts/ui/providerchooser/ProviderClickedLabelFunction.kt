/*
 * Returns a fixed label for any provider click event.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Function

object ProviderClickedLabelFunction : Function<BringProviderChooserEvent, String> {

    /**
     * The event is ignored.
     */
    override fun apply(event: BringProviderChooserEvent): String {
        return "Provider clicked"
    }

}
