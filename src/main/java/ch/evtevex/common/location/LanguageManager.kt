/*
 * getPreferredLanguage returns the language code of the first entry in the default LocaleList, or
 * of Locale.getDefault() when that list is empty.
 */
package ch.evtevex.common.location

import android.os.LocaleList

import java.util.Locale

interface LanguageManager {

	val language: String

	companion object {

		fun getPreferredLanguage(): String {
			val defaultLanguage = Locale.getDefault()
			val defaultInjected = LocaleList.getDefault()[0] ?: defaultLanguage
			return defaultInjected.language
		}
	}
}
