/*
 * Opens a private shared-preferences file for rating data and wraps it in a PreferenceHelper. On
 * first use it seeds key_active from a flag in the user-data preferences.
 */
package ch.evtevex.bring.activators.rating

import android.content.Context
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import dagger.Lazy
import javax.inject.Inject

class BringRatingPreferences @Inject constructor(
    userDataPreferences: Lazy<PreferenceHelper>, context: Context
) {
    val preferences: PreferenceHelper

    init {
        val sharedPreferences = context.getSharedPreferences("user-rating-data", Context.MODE_PRIVATE)
        preferences = PreferenceHelper(sharedPreferences)
        // The copy runs only while key_active is absent, and only here is the lazy user-data
        // helper resolved. Once written, later changes to the old flag are ignored.
        if (!sharedPreferences.contains("key_active")) {
            // check the value of the old preference
            sharedPreferences
                .edit()
                .putBoolean(
                    "key_active",
                    userDataPreferences.get()
                        .readBooleanPreference("rating-activator-user-loves-app", false)
                )
                .apply()
        }
    }
}
