/*
 * Final step of a zip code change, run once a synced offers configuration for the new provider
 * arrives. It replaces the shared brochure id set on SlideOffersFrontModuleContentLoader with a
 * new empty concurrent set. It then stores the new country under the selected-country-code
 * preference and reports Success carrying the new zip.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.data

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.BringZipCodeChangeResult
import ch.evtevex.common.offers.dagger.contentloader.SlideOffersFrontModuleContentLoader
import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.ConcurrentHashMap

internal class ConfigSavedFunction(
    private val repository: BringZipCodeSettingsRepositoryImpl,
    private val updatedCountry: String?,
    private val response: BringChangeZipCodeResponse,
    private val updatedZip: String?
) : Function<OffersConfiguration, BringZipCodeChangeResult> {
    override fun apply(it: OffersConfiguration): BringZipCodeChangeResult {
        // Reset the cached brochure ids so offers are reloaded for the new location
        SlideOffersFrontModuleContentLoader.availableBrochureIds = ConcurrentHashMap.newKeySet()

        repository.changeZipCodePreferences.preferences.writeStringPreference("selected-country-code", updatedCountry)
        return BringZipCodeChangeResult.Success(updatedZip)
    }
}
