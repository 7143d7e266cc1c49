/*
 * Handles the backend answer to a zip code change. An empty response yields Failure. Otherwise it
 * compares the previous location with the cached new one and tracks any difference. It then
 * overwrites the location preferences and starts an offers configuration refresh, whose outcome
 * ConfigSyncFunction turns into the final result. The old values are read before the preferences
 * are rewritten.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.data

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferencesKey
import ch.evtevex.bring.settings.ui.personalisation.zipcode.ZipCodeChangeSource
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.BringZipCodeChangeResult
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.persistence.files.CachedJsonStorage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class ZipCodeChangeFunction(
    private val repository: BringZipCodeSettingsRepositoryImpl,
    private val userBehaviourTracker: BringUserBehaviourTracking,
    private val changeSource: ZipCodeChangeSource
) : Function<Optional<BringChangeZipCodeResponse>, Single<BringZipCodeChangeResult>> {
    override fun apply(it: Optional<BringChangeZipCodeResponse>): Single<BringZipCodeChangeResult> {

        if (it.isPresent.not()) {
            return Single.just(BringZipCodeChangeResult.Failure)
        }

        val response = it.get()

        val newZipCode: String? = repository.zipCode
        val newCountryCode: String? = repository.countryCode

        // A stored overwrite takes precedence over the initial address. With neither present, the
        // old value is null.
        val oldZipCode: String? = repository.changeZipCodePreferences.overwrittenZipCode ?: repository.address?.zipCode
        val oldCountryCode: String? = repository.changeZipCodePreferences.overwrittenCountryCode ?: repository.address?.countryCode

        // Tracking happens only on a real change. For example, old 8000 CH to new 8001 CH is
        // tracked, but an unchanged pair is not. Null values are sent as empty strings.
        if (oldCountryCode != newCountryCode || oldZipCode != newZipCode) {
            userBehaviourTracker.trackZipChooserChangedCountryAndZip(
                oldCountryCode.orEmpty(),
                newCountryCode.orEmpty(),
                oldZipCode.orEmpty(),
                newZipCode.orEmpty()
            )
        }

        val preferences = repository.changeZipCodePreferences.preferences
        preferences.writeStringPreference("overwritten-zip-code", newZipCode)
        preferences.writeStringPreference("overwritten-country-code", newCountryCode)
        // Cleared so that no name or coordinate from the previous location remains next to the new
        // zip and country.
        preferences.writeStringPreference("overwritten-country-name", null)
        preferences.writeStringPreference("overwritten-city-name", null)
        preferences.writeOrRemovePreference(ChangeZipCodePreferencesKey.OVERWRITTEN_LATITUDE, null)
        preferences.writeOrRemovePreference(ChangeZipCodePreferencesKey.OVERWRITTEN_LONGITUDE, null)
        preferences.writeBooleanPreference("has-user-changed-zip-code", true)
        preferences.writeBooleanPreference("pending-offers-refresh", true)
        preferences.writeStringPreference("selected-country-code", newCountryCode)

        // A refresh error becomes a Failure RefreshResult, so ConfigSyncFunction receives it and
        // returns Failure instead of the Single erroring.
        return repository.offersConfigurationManager.offersConfigurationLocalStore.refreshFromBackend()
            .onErrorReturn { error -> CachedJsonStorage.RefreshResult.Failure(error.message ?: error.toString()) }
            .flatMap(ConfigSyncFunction(repository, newCountryCode, response, newZipCode))
    }
}
