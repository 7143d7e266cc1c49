/*
 * Migration for source version 8 that copies three stored location-permission flags from the
 * general preference helper into the location manager's own preferences. Each old flag is read
 * with default false and only a true value is carried over, so nothing is cleared or set to false.
 * The denied flag goes through the location manager's userHasDeniedLocationPermission call, while
 * the other two are written straight into its SharedPreferences under new keys. The old keys are
 * left in place.
 */
package ch.evtevex.bring.core.migration

import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.google.gson.Gson
import javax.inject.Inject
import timber.log.Timber

class LocationPreferencesMigration @Inject constructor(
        val preferences: PreferenceHelper,
        val locationManager: BringLocationManager

) : BringMigration {

    override fun migrate(fromVersion: Int): Boolean {
        when (fromVersion) {
            8 -> {
                // migrate previous location permission settings
                val hasUserDeniedLocationPermission = preferences.readBooleanPreference(LOCATION_PERMISSION_DENIED_BEFORE, false)
                if (hasUserDeniedLocationPermission) {
                    locationManager.userHasDeniedLocationPermission()
                }

                val hasUserDeniedLocationPermissionForever = preferences.readBooleanPreference(USER_DENIED_NEVER_ASK_AGAIN_LOCATION_PERMISSION, false)
                // apply writes to disk in the background, so the migration returns before the
                // write is stored.
                if (hasUserDeniedLocationPermissionForever) {
                    val pref = locationManager.locationPreferences
                    val editor = pref.sharedPreferences.edit()
                    // The new key drops the has- prefix of the old one.
                    editor.putBoolean("user_denied_never_ask_again_location_permission", true)
                    editor.apply()
                }

                val hasUserGrantedLocationPermission = preferences.readBooleanPreference(USER_GRANTED_LOCATION_PERMISSION, false)
                if (hasUserGrantedLocationPermission) {
                    val pref = locationManager.locationPreferences
                    val editor = pref.sharedPreferences.edit()
                    editor.putBoolean("user_granted_location_permission", true)
                    editor.apply()
                }

                Timber.d("Successfully migrated to location manager")
                return true
            }
            else -> {
                // Any other version is reported as not handled.
                return false
            }
        }
    }

    companion object {
        private val GSON = Gson()

        /**
         * Old key names read from the general preference helper.
         */
        private const val LOCATION_PERMISSION_DENIED_BEFORE = "has-user-denied-location-permission"
        private const val USER_DENIED_NEVER_ASK_AGAIN_LOCATION_PERMISSION = "has-user-denied-never-ask-again-location-permission"
        private const val USER_GRANTED_LOCATION_PERMISSION = "has-user-granted-location-permission"
    }
}
