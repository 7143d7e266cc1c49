package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.settings.ui.personalisation.zipcode.data.BringZipCodeSettingsRepository

import javax.inject.Inject

/**
 * Holds the zip-code settings dependencies together and declares no behaviour of its own.
 */
class BringZipCodeSettingsInteractor @Inject constructor(
	val zipCodeSettingsRepository: BringZipCodeSettingsRepository,
	val userSettings: BringUserSettings,
	val currentAddressProvider: ZipCodeCurrentAddressProvider,
)
