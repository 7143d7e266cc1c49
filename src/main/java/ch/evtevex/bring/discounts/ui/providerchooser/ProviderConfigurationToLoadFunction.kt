/*
 * Turns a provider configuration into the first load reducer, before any digest is added.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import io.reactivex.rxjava3.functions.Function

object ProviderConfigurationToLoadFunction :
    Function<BringDiscountProviderConfiguration, BringDiscountProviderChooserReducer> {

    override fun apply(config: BringDiscountProviderConfiguration): BringDiscountProviderChooserReducer {
        // Starts with an empty list; LoadDiscountDigestFunction later copies in the digest's
        // mappingDigest.
        return LoadDiscountProvider(emptyList(), config)
    }

}
