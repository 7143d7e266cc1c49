package ch.evtevex.bring.settings.ui.personalisation.zipcode.intent

/**
 * The countries of the zip code chooser. The name is the country code stored in
 * "selected-country-code"; zipCodeLength limits the zip input. INVALID means no country is checked.
 */
enum class ZipCodeCountryType(val zipCodeLength: Int) {
    CH(4),
    DE(5),
    AT(4),
    INVALID(10),
}
