/*
 * Reads the user's zip code and country code overrides and a changed-zip flag through the injected
 * preference helper. Each getter reads the store again on every access, giving null or false when
 * nothing is stored.
 */
package ch.evtevex.bring.preferences.changezipcode

import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChangeZipCodePreferences @Inject constructor(@JvmField val preferences: PreferenceHelper) {

   val overwrittenZipCode: String?
      get() = preferences.readStringPreference("overwritten-zip-code", null)

   val overwrittenCountryCode: String?
      get() = preferences.readStringPreference("overwritten-country-code", null)

   val hasUserChangedZipCode: Boolean
      get() = preferences.readBooleanPreference("has-user-changed-zip-code", false)
}
