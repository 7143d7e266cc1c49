/*
 * Holds the text of an address, its country code and an optional zip code.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model

data class ZipCurrentAddress(
    val addressText: String,
    val countryCode: String,
    val zipCode: String?
)
