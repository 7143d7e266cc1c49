package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.settings.ui.personalisation.zipcode.BringZipCodeSettingsViewState
import ch.evtevex.bring.settings.ui.personalisation.zipcode.ZipCodeChangeSource
import ch.evtevex.bring.settings.ui.personalisation.zipcode.ZipCodeSettingsReducer
import ch.evtevex.bring.settings.ui.personalisation.zipcode.data.BringZipCodeSettingsRepository
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.BringZipCodeChangeResult
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Holds the zip-code settings dependencies and saves a chosen zip code.
 */
class BringZipCodeSettingsInteractor @Inject constructor(
	val zipCodeSettingsRepository: BringZipCodeSettingsRepository,
	val userSettings: BringUserSettings,
	val currentAddressProvider: ZipCodeCurrentAddressProvider,
) {

	/**
	 * The address shown when the screen opened; it is handed to the repository as the old value for
	 * the change tracking.
	 */
	var currentAddress: ZipCurrentAddress? = null
		set(value) {
			field = value
			if (value != null) {
				zipCodeSettingsRepository.saveInitialAddress(value)
			}
		}

	/**
	 * Emits the loading state, then the saved or failed state. The change flag compares the saved
	 * zip and country with the overwritten (or else the initial) ones.
	 */
	fun saveZipCode(zipCode: String, countryCode: String, source: ZipCodeChangeSource): Observable<BringMviReducer<BringZipCodeSettingsViewState>> {
		val preferences = currentAddressProvider.changeZipCodePreferences
		val oldZipCode = preferences.overwrittenZipCode ?: currentAddress?.zipCode
		val oldCountryCode = preferences.overwrittenCountryCode ?: currentAddress?.countryCode
		val didChange = oldZipCode != zipCode || oldCountryCode != countryCode
		zipCodeSettingsRepository.cacheZipCodeChange(zipCode, countryCode)
		return zipCodeSettingsRepository.saveZipCodeChange(userSettings.userIdentifier)
			.map<BringMviReducer<BringZipCodeSettingsViewState>> { result ->
				when (result) {
					is BringZipCodeChangeResult.Success -> ZipCodeSettingsReducer.ZipCodeSaveCompletedReducer(source, didChange)
					is BringZipCodeChangeResult.Failure -> ZipCodeSettingsReducer.ZipCodeSaveFailedReducer
				}
			}
			.onErrorReturnItem(ZipCodeSettingsReducer.ZipCodeSaveFailedReducer)
			.toObservable()
			.startWithItem(ZipCodeSettingsReducer.ZipCodeLoadingStateReducer)
	}
}
