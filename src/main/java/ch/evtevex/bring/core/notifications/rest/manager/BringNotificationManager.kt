package ch.evtevex.bring.core.notifications.rest.manager

import ch.evtevex.bring.core.notifications.rest.service.BringNotificationService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import com.google.gson.Gson
import javax.inject.Inject

class BringNotificationManager @Inject constructor(val notificationService: BringNotificationService,
                                                   val userSettings: BringUserSettings) {

    /**
     * This init runs once per class loading, on first use of BringNotificationManager, not on each
     * injection.
     */
    companion object {
        init {
            // Touches the shared Gson instance so BringUserSettings is initialised with this class
            val gson: Gson = BringUserSettings.GSON
        }
    }
}
