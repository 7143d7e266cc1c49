/*
 * Injectable holder of a PreferenceHelper, with a private companion reference to
 * PreferenceHelper.GSON.
 */
package ch.evtevex.bring.core.notifications

import ch.evtevex.common.persistence.preferences.PreferenceHelper

import javax.inject.Inject

class BringNotificationPreferences @Inject constructor(val preferences: PreferenceHelper) {

    companion object {
        private val gson = PreferenceHelper.GSON
    }

}
