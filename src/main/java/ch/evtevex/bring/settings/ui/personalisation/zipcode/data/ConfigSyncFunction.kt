/*
 * Turns the backend refresh of the offers configuration into the change result. A failed refresh
 * becomes Failure at once. A successful one waits for the configuration manager to emit a synced
 * configuration whose provider id matches the refreshed one, then finishes through
 * ConfigSavedFunction.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.data

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.BringZipCodeChangeResult
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.persistence.files.CachedJsonStorage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ConfigSyncFunction(
    private val repository: BringZipCodeSettingsRepositoryImpl,
    private val updatedCountry: String?,
    private val response: BringChangeZipCodeResponse,
    private val updatedZip: String?,
) : Function<CachedJsonStorage.RefreshResult<OffersConfiguration>, Single<BringZipCodeChangeResult>> {

    override fun apply(it: CachedJsonStorage.RefreshResult<OffersConfiguration>): Single<BringZipCodeChangeResult> {
        if (it !is CachedJsonStorage.RefreshResult.Success) {
            return Single.just(BringZipCodeChangeResult.Failure)
        }

        val providerId = it.data.providerId
        // If the sync stream completes with no match, firstOrError raises an error.
        // onErrorReturnItem maps that error, and any other, to Failure instead of failing the
        // Single.
        return repository.offersManager.offersConfigurationManager.observeForOffersConfigurationSync()
            .filter(ProviderIdPredicate(providerId))
            .firstOrError()
            .map(ConfigSavedFunction(repository, updatedCountry, response, updatedZip))
            .onErrorReturnItem(BringZipCodeChangeResult.Failure)
    }
}
