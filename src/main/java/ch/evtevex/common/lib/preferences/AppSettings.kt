/*
 * Opens the private "app-data" shared preferences once and offers two ways in: a PreferenceHelper
 * for plain reads and reactive Preference handles for developer overrides of language, country,
 * location and zip code. As a singleton, every injection point shares this one store.
 */
package ch.evtevex.common.lib.preferences

import android.content.Context
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppSettings @Inject constructor(context: Context) {

   val preferenceHelper: PreferenceHelper
   val mockedLanguage: Preference<String>
   val mockedCountry: Preference<String>
   val mockedLocation: Preference<String>
   val mockedZipCode: Preference<String>

   /**
    * Falls back to an empty string when no value is stored, so callers always get a non-null
    * result.
    */
   val installationUuid: String
      get() = preferenceHelper.readStringPreference("installation_uuid", null).orEmpty()

   /**
    * Built on each read from a new mutable copy of the stored map, so changing it does not touch
    * the helper's map.
    */
   val remoteConfigOverrides: BringRemoteConfigOverrides
      get() = BringRemoteConfigOverrides(preferenceHelper.readMapPreference("dev-remote-config-overrides").toMutableMap())

   init {
      val preferences = context.getSharedPreferences("app-data", Context.MODE_PRIVATE)!!
      val rxPreferences = RxSharedPreferences.create(preferences)
      preferenceHelper = PreferenceHelper(preferences)
      // Each mocked value reads as an empty string while its key is unset.
      mockedLanguage = rxPreferences.getString("dev-force-language-sim", "")
      mockedCountry = rxPreferences.getString("dev-force-country-sim", "")
      mockedLocation = rxPreferences.getString("dev-force-location", "")
      mockedZipCode = rxPreferences.getString("dev-force-zipcode", "")
   }
}
