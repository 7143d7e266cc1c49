/*
 * Builds the Accept-Language and X-BRING-COUNTRY headers from the current language and country,
 * falling back to the default locale when the pair does not parse into a locale with both parts.
 */
package ch.evtevex.common.location.rest.headers

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.utils.localeToBcp47Language
import ch.evtevex.common.location.LanguageManager
import ch.evtevex.common.location.LocationProvider
import java.util.Locale
import javax.inject.Inject

/**
 * Provides the `Accept-Language` and `X-BRING-COUNTRY` header values
 */
class AcceptLanguageHeaderProvider @Inject constructor(
        private val locationManager: LocationProvider,
        private val languageManager: LanguageManager) : HeaderProvider {

    override fun provideHeaders(): Map<String, String> {
        val language = languageManager.language
        val countryCode = locationManager.country
        val languageTag = "$language-$countryCode"
        var locale: Locale
        try {
            locale = Locale.forLanguageTag(languageTag)
            // For example, language de with an empty country gives the tag de-, whose parsed
            // country is empty, so the default locale is used.
            if (locale.language.isEmpty() || locale.country.isEmpty()) {
                locale = Locale.getDefault()
            }
        } catch (e: Throwable) {
            locale = Locale.getDefault()
        }

        // Uses the raw country code rather than the parsed locale, so this header still carries
        // the country when the locale fell back.
        val countryCodeAsISO3 = countryCode.uppercase(Locale.ENGLISH)
        val bcp47 = locale.localeToBcp47Language()
        return mapOf("X-BRING-COUNTRY" to countryCodeAsISO3, "Accept-Language" to bcp47)
    }
}
