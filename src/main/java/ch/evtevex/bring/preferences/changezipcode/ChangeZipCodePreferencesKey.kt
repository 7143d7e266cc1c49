package ch.evtevex.bring.preferences.changezipcode

import ch.evtevex.common.persistence.preferences.GenericPreferenceKey

/**
 * Keys of the location the user set by hand on the zip code screen, under the names that the
 * location providers read.
 */
enum class ChangeZipCodePreferencesKey(override val key: String) : GenericPreferenceKey {
   OVERWRITTEN_LATITUDE("overwritten-latitude"),
   OVERWRITTEN_LONGITUDE("overwritten-longitude")
}
