package ch.evtevex.bring.settings.ui.personalisation.zipcode.intent

/**
 * Pairs an entered zip code with its country type; both are non-null.
 */
data class OnZipCodeConfigurationChangeIntent(val zipCode: String, val zipCodeCountryType: ZipCodeCountryType)
