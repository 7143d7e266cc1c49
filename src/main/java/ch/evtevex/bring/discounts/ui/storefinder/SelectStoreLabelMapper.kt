/*
 * Maps a synced provider configuration to the constant label StoreSelected, ignoring the
 * configuration's contents.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import io.reactivex.rxjava3.functions.Function

object SelectStoreLabelMapper : Function<BringDiscountProviderConfiguration, String> {
    override fun apply(discountProviderConfiguration: BringDiscountProviderConfiguration): String {
        return "StoreSelected"
    }
}
