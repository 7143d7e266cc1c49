/*
 * Builds two request headers, the upper-cased country and a BCP 47 language tag. The tag comes
 * from a locale that joins the language manager's language with the location manager's country. It
 * falls back to the JVM default locale when the parsed locale lacks a language or a country, or
 * when parsing throws.
 */
package ch.evtevex.bring.location.rest.headers

import ch.evtevex.bring.location.BringLanguageManager
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.utils.localeToBcp47Language
import java.util.Locale
import javax.inject.Inject

internal class BringLocaleHeaderProvider @Inject constructor(
	private val locationManager: BringLocationManager,
	private val languageManager: BringLanguageManager) : HeaderProvider {

	companion object {

		private fun Locale.isValid(): Boolean = language.isNotEmpty() && country.isNotEmpty()

		private fun getDefaultLocale(): Locale = Locale.getDefault()
	}

	override fun provideHeaders(): Map<String, String> {
		val country = locationManager.country
		val locale = "${languageManager.language}-${country}"
			.runCatching { Locale.forLanguageTag(this).takeIf { it.isValid() } ?: getDefaultLocale() }
			.getOrDefault(getDefaultLocale())
		// Locale.ENGLISH keeps the upper-casing independent of the device's locale rules.
		return mapOf(
			"X-BRING-COUNTRY" to country.uppercase(Locale.ENGLISH),
			"Accept-Language" to locale.localeToBcp47Language()
		)
	}
}
