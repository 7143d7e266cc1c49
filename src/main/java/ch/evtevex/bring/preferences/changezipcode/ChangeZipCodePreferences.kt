package ch.evtevex.bring.preferences.changezipcode

import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChangeZipCodePreferences @Inject constructor(@JvmField val preferences: PreferenceHelper) {

   /**
    * Null when no override has been stored.
    */
   fun getOverwrittenZipCode(): String? =
         preferences.readStringPreference("overwritten-zip-code", null)

   fun getOverwrittenCountryCode(): String? =
         preferences.readStringPreference("overwritten-country-code", null)

   /**
    * False until the flag is first written.
    */
   fun getHasUserChangedZipCode(): Boolean =
         preferences.readBooleanPreference("has-user-changed-zip-code", false)
}
