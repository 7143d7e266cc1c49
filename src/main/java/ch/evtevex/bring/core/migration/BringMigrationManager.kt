/*
 * Injectable holder of shared preferences, user settings and the migration provider config, plus a
 * helper that dumps stored user settings as text.
 */
package ch.evtevex.bring.core.migration

import android.annotation.SuppressLint
import android.content.SharedPreferences
import ch.evtevex.bring.lib.preferences.BringUserSettings
import javax.inject.Inject

@SuppressLint("ApplySharedPref")
class BringMigrationManager @Inject constructor(
    val preferences: SharedPreferences,
    val bringUserSettings: BringUserSettings,
    val migration: BringMigrationProviderConfig
) {

    /**
     * Drops null values and joins each remaining entry as key>>value, one per line, so an empty
     * store gives an empty string.
     */
    fun getAllPreferencesStrings(): String {
        return bringUserSettings
            .preferences
            .preferences
            .all
            .filterValues { it != null }
            .map { "${it.key}>>${it.value}" }
            .joinToString("\n")
    }
}
