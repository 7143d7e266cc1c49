/*
 * Opens the private "app-data" shared preferences once and exposes them through two wrappers.
 * RxSharedPreferences backs the reactive mocked language, country and location entries, and
 * BringPreferences backs everything else. The derived getters read storage on every access, so
 * they return the current stored values rather than a snapshot taken at construction.
 */
package ch.evtevex.bring.lib.preferences

import android.content.Context
import android.content.SharedPreferences
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.persistence.preferences.BringPreferences
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import javax.inject.Inject

class BringAppSettings @Inject constructor(context: Context) {

    val rxPreferences: RxSharedPreferences
    val bringPreferences: BringPreferences

    val mockedLanguage: Preference<String>
    val mockedCountry: Preference<String>
    val mockedLocation: Preference<String>

    /**
     * Falls back to an empty string when no UUID is stored, so callers never get null.
     */
    val installationUuid: String
        get() = bringPreferences.readStringPreference(PreferenceKey.INSTALLATION_UUID) ?: ""

    /**
     * Builds a new overrides object on each access from a mutable copy of the stored map, so
     * changes to it don't alter the map that was read.
     */
    val remoteConfigOverrides: BringRemoteConfigOverrides
        get() = BringRemoteConfigOverrides(bringPreferences.readMapPreference("dev-remote-config-overrides").toMutableMap())

    val isFileLoggingEnabled: Boolean
        get() = bringPreferences.readBooleanPreference("dev-file-logging-enabled", false)

    init {
        // Both wrappers share this single preferences instance, so a value written through either
        // one is visible to the other.
        val preferences = context.getSharedPreferences("app-data", Context.MODE_PRIVATE)
        rxPreferences = RxSharedPreferences.create(preferences)
        bringPreferences = BringPreferences(preferences)
        mockedLanguage = rxPreferences.getString("dev-force-language-sim")
        mockedCountry = rxPreferences.getString("dev-force-country-sim")
        mockedLocation = rxPreferences.getString("dev-force-location")
    }
}
