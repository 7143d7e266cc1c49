/*
 * Decides whether a synced offers configuration matches the provider id from the refresh.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.data

import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.functions.Predicate

internal class ProviderIdPredicate(private val expectedProviderId: String?) : Predicate<OffersConfiguration> {
    override fun test(configuration: OffersConfiguration): Boolean {
        // A null or blank expected id accepts any non-blank provider id. Otherwise the ids must be
        // equal.
        return if (expectedProviderId.isNullOrBlank().not()) {
            configuration.providerId == expectedProviderId
        } else {
            configuration.providerId.isNullOrBlank().not()
        }
    }
}
