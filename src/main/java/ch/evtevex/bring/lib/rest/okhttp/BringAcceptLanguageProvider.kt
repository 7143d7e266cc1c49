/*
 * Builds a language-country tag from locale, using en or US for a blank part. For example, a
 * locale with language de and no country gives de-US.
 */
package ch.evtevex.bring.lib.rest.okhttp

import org.apache.commons.lang3.StringUtils
import java.util.Locale

open class BringAcceptLanguageProvider {

	fun provideAcceptLanguage(): String {
		val localeLanguage = locale.language
		val language = if (StringUtils.isBlank(localeLanguage)) "en" else localeLanguage

		val country = locale.country
		return language + '-' + if (StringUtils.isBlank(country)) "US" else country
	}

	open val locale: Locale
		get() = Locale.getDefault()
}
